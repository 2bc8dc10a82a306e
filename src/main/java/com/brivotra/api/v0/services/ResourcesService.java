/*
 * Retrofit call that lists merchant resources, passing per_page=0 in its fixed query.
 */
package com.brivotra.api.v0.services;

import com.brivotra.api.v0.domain.response.ResourcesResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ResourcesService {
    @GET("/api/merchant/resources?per_page=0")
    Call<ResourcesResponse> list();
}
