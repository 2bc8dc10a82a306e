/*
 * Declares a single Retrofit Call that fetches services as a JSON:API list, with the ApiQuery
 * entries appended to the URL as query parameters.
 */
package com.brivotra.api.services;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.brivotra.api.domain.Service;
import com.brivotra.api.querybuilders.base.ApiQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Lists the bookable services, one page per call.
 */
public interface ServicesService {
    @GET("v2/services")
    public Call<JSONAPIDocument<List<Service>>> list(@QueryMap() ApiQuery query);
}
