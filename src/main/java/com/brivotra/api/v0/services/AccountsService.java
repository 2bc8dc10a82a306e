/*
 * Retrofit interface for merchant account calls: it lists accounts, fetches the current merchant
 * and posts credentials to authenticate, and each method returns a Call that has not yet run.
 */
package com.brivotra.api.v0.services;

import com.brivotra.api.v0.domain.request.AuthenticationRequest;
import com.brivotra.api.v0.domain.response.AccountsResponse;
import com.brivotra.api.v0.domain.response.AuthenticationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountsService {
    @GET("/api/merchant/accounts")
    Call<AccountsResponse> list();

    @GET("/api/merchant/me")
    Call<AuthenticationResponse> me();

    @POST("/api/merchant/me/authenticate")
    Call<AuthenticationResponse> authenticate(@Body AuthenticationRequest request);
}
