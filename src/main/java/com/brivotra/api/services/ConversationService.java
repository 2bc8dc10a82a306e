/*
 * Declares Retrofit calls for conversations that each return a JSON:API document: a list, one
 * conversation by id, and a create that posts a ConversationRequest body rather than a
 * Conversation.
 */
package com.brivotra.api.services;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.brivotra.api.domain.Conversation;
import com.brivotra.api.domain.components.ConversationRequest;
import com.brivotra.api.querybuilders.base.ApiQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Every call also takes an ApiQuery spread through QueryMap, so whatever entries it holds are sent
 * as URL query parameters; the paths have no leading slash, so they resolve beneath the base URL's
 * path.
 */
public interface ConversationService {
    /**
     * Gets a list of conversations.
     */
    @GET("v1/conversations")
    public Call<JSONAPIDocument<List<Conversation>>> list(@QueryMap() ApiQuery query);

    /**
     * Gets a specific conversation.
     */
    @GET("v1/conversations/{id}")
    public Call<JSONAPIDocument<Conversation>> get(@Path("id") String conversationId, @QueryMap() ApiQuery query);

    /**
     * Creates a new conversation.
     */
    @POST("v1/conversations")
    public Call<JSONAPIDocument<Conversation>> create(@Body() ConversationRequest conversation, @QueryMap() ApiQuery query);}
