/*
 * Declares a single Retrofit GET that fetches a customer's EventHistory by id, sending fixed JSON
 * Content-Type and Accept headers.
 */
package com.brivotra.api.services;

import com.brivotra.api.domain.EventHistory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface LegacyCustomerService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL.
     */
    @GET("/merchant/api/customers/{id}/events/")
    @Headers({
        "Content-Type: application/json",
        "Accept: application/json"
    })

    /**
     * Returns the event history of a customer.
     */

    public Call<EventHistory> getCustomerEvents(@Path("id") String id);
}
