/*
 * Retrofit interface that lists a customer's attachments and deletes a document by merchant and
 * id; the delete call returns Call<Void>, so no body is decoded.
 */
package com.brivotra.api.v0.services;

import com.brivotra.api.v0.domain.response.AttachmentsResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AttachmentsService {
    @GET("/api/merchant/customers/{customer_id}/attachments")
    Call<AttachmentsResponse> customer(@Path("customer_id") String customerId);

    @DELETE("/v1/{merchant_id}/documents/{id}")
    Call<Void> delete(@Path("merchant_id") String merchantId, @Path("id") String id);
}
