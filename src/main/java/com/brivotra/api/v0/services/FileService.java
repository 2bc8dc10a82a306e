/*
 * Retrofit interface with one PUT call that sends a GenerateLinkRequest to /direct/generate and
 * decodes a GenerateLinkResponse.
 */
package com.brivotra.api.v0.services;

import com.brivotra.api.v0.domain.request.GenerateLinkRequest;
import com.brivotra.api.v0.domain.response.GenerateLinkResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface FileService {
    @PUT("/direct/generate")
    Call<GenerateLinkResponse> generateLink(@Body GenerateLinkRequest generateLinkRequest);
}
