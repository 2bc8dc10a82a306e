/*
 * Declares Retrofit Calls to list a merchant's resources or fetch one by id. Both pass the
 * ApiQuery entries as query parameters.
 */
package com.brivotra.api.services;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.brivotra.api.domain.Resource;
import com.brivotra.api.querybuilders.base.ApiQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Resource endpoints (employees, rooms, ...) of a merchant.
 */
public interface ResourcesService {
    @GET("v2/resources")
    public Call<JSONAPIDocument<List<Resource>>> list(@QueryMap() ApiQuery query);

    /**
     * The resourceId replaces {id} in the path and is URL-encoded by Retrofit.
     */
    @GET("v2/resources/{id}")
    public Call<JSONAPIDocument<Resource>> get(@Path("id") String resourceId, @QueryMap() ApiQuery query);
}
