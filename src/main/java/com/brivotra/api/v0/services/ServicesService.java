/*
 * Retrofit call that lists merchant services, passing per_page=0 in its fixed query.
 */
package com.brivotra.api.v0.services;

import com.brivotra.api.v0.domain.response.ServicesResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ServicesService {
    @GET("/api/merchant/services?per_page=0")
    Call<ServicesResponse> list();
}
