/*
 * Calls arbitrary URLs through Retrofit: @Url takes the place of a fixed path, and every response
 * is discarded as Call<Void>. GET and DELETE send their map as query parameters, while POST, PUT
 * and PATCH take a raw OkHttp RequestBody, whose content type the caller sets.
 */
package com.brivotra.api.v0.services;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ExternalService {
    /**
     * The map is sent as query parameters.
     */
    @GET
    Call<Void> get(@Url String url, @QueryMap HashMap<String, ?> queryParams);

    @DELETE
    Call<Void> delete(@Url String url, @QueryMap HashMap<String, ?> queryParams);

    @POST
    Call<Void> post(@Url String url, @Body RequestBody body);

    @PUT
    Call<Void> put(@Url String url, @Body RequestBody body);

    @PATCH
    Call<Void> patch(@Url String url, @Body RequestBody body);
}
