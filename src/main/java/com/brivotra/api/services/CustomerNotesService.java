/*
 * Declares the Retrofit endpoints for customer notes. Retrofit builds the implementation, and each
 * method returns an unexecuted Call that the caller runs with execute() or enqueue(). The relative
 * "v2/" paths resolve against the client's base URL.
 */
package com.brivotra.api.services;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.brivotra.api.domain.CustomerNote;
import com.brivotra.api.querybuilders.base.ApiQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Customer note endpoints; only listing takes an ApiQuery.
 */
public interface CustomerNotesService {
    /**
     * Each entry of the query map becomes a URL query parameter.
     */
    @GET("v2/customer_notes")
    public Call<JSONAPIDocument<List<CustomerNote>>> list(@QueryMap() ApiQuery query);

    @POST("v2/customer_notes")
    public Call<JSONAPIDocument<CustomerNote>> create(@Body() CustomerNote note);

    @PATCH("v2/customer_notes/{id}")
    public Call<JSONAPIDocument<CustomerNote>> update(@Path("id") String noteId, @Body() CustomerNote note);

    @DELETE("v2/customer_notes/{id}")
    public Call<Void> delete(@Path("id") String noteId);
}
