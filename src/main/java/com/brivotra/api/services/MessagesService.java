/*
 * Declares Retrofit calls for messages that each return a JSON:API document: list all, fetch one
 * by id, create from a Message body, and a bodyless PATCH on the read sub-path of one message.
 */
package com.brivotra.api.services;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.brivotra.api.domain.Message;
import com.brivotra.api.querybuilders.base.ApiQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Each call also sends the entries of its ApiQuery as URL query parameters through QueryMap, and
 * the relative paths resolve beneath the configured base URL.
 */
public interface MessagesService {
    /**
     * Gets a list of messages.
     */
    @GET("v1/messages")
    public Call<JSONAPIDocument<List<Message>>> list(@QueryMap() ApiQuery query);

    /**
     * Gets a specific message.
     */
    @GET("v1/messages/{id}")
    public Call<JSONAPIDocument<Message>> get(@Path("id") String messageId, @QueryMap() ApiQuery query);

    /**
     * Creates a new message.
     */
    @POST("v1/messages")
    public Call<JSONAPIDocument<Message>> create(@Body() Message message, @QueryMap() ApiQuery query);

    /**
     * Marks a message as read.
     */
    @PATCH("v1/messages/{id}/read")
    public Call<JSONAPIDocument<Message>> read(@Path("id") String messageId, @QueryMap() ApiQuery query);
}
