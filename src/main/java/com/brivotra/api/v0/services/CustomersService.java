/*
 * Retrofit interface for a customer's paged events, paged event notes and a merchant's tags. The
 * paths use different prefixes, each resolved against the client's base URL.
 */
package com.brivotra.api.v0.services;

import com.brivotra.api.v0.domain.response.CustomerEventsResponse;
import com.brivotra.api.v0.domain.response.CustomerTagsResponse;
import com.brivotra.api.v0.domain.response.EventNotesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomersService {
    @GET("/merchant/api/customers/{id}/events")
    Call<CustomerEventsResponse> listEvents(@Path("id") String id, @Query("page") int page);

    /**
     * Notes come in pages of 30, and page picks which one.
     */
    @GET("/merchant/api/customers/{id}/event_notes?per_page=30")
    Call<EventNotesResponse> eventNotes(@Path("id") String id, @Query("page") int page);

    @GET("/css/v1/{merchant_id}/tags")
    Call<CustomerTagsResponse> listTags(@Path("merchant_id") String merchantId);
}
