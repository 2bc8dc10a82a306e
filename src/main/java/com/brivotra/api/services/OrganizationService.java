/*
 * Fetches a single organization by id through Retrofit, with the ApiQuery entries sent as URL
 * query parameters.
 */
package com.brivotra.api.services;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.brivotra.api.domain.Organization;
import com.brivotra.api.querybuilders.base.ApiQuery;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface OrganizationService {
    /**
     * The id fills the {id} path segment.
     */
    @GET("v2/organizations/{id}")
    public Call<JSONAPIDocument<Organization>> get(@Path("id") String organizationId, @QueryMap() ApiQuery query);
}
