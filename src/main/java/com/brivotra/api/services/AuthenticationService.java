/*
 * Declares Retrofit calls that each return a Token from the same v2 tokens path, differing only in
 * grant: username and password form fields, a refresh token, or a bare Authorization header.
 */
package com.brivotra.api.services;

import com.brivotra.api.domain.Token;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthenticationService {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, ignoring any path part
     * of the base URL; grant_type and keys are fixed here, and Retrofit appends label as a further
     * query parameter.
     */
    @POST("/v2/tokens?grant_type=password&keys=android")
    @FormUrlEncoded
    public Call<Token> authenticate(@Field("username") String username, @Field("password") String
            password, @Query("label") String deviceLabel);

    @POST("/v2/tokens?grant_type=refresh_token&keys=android")
    @FormUrlEncoded
    public Call<Token> refreshToken(@Field("refresh_token") String refreshToken, @Query("label") String deviceLabel);

    /**
     * Posts the authentication token to obtain a new session token.
     */
    @POST("/v2/tokens?keys=android")
    public Call<Token> authenticateWithToken(@Header("Authorization") String Authorization);
}
