/*
 * Lists service categories as a JSON:API document through a Retrofit Call, with the ApiQuery
 * entries appended as URL query parameters.
 */
package com.brivotra.api.services;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.brivotra.api.domain.ServiceCategory;
import com.brivotra.api.querybuilders.base.ApiQuery;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ServicesCategoryService {
    @GET("v2/service_categories")
    public Call<JSONAPIDocument<List<ServiceCategory>>> list(@QueryMap() ApiQuery query);
}
