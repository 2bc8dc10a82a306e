/*
 * Retrofit interface for merchant appointment endpoints. Each list query fixes its page size,
 * state filter and ascending order in the path, while dates and page numbers come from @Query
 * arguments. Single-appointment calls add the id to the path and send request objects as bodies.
 */
package com.brivotra.api.v0.services;

import com.brivotra.api.v0.domain.request.AppointmentRequest;
import com.brivotra.api.v0.domain.request.MoveRequest;
import com.brivotra.api.v0.domain.request.RejectRequest;
import com.brivotra.api.v0.domain.response.AppointmentResponse;
import com.brivotra.api.v0.domain.response.AppointmentsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AppointmentsService {
    /**
     * Returns at most 20 appointments after fromDate, with occurrences included, and Retrofit
     * appends after to the fixed query string.
     */
    @GET("/api/merchant/appointments?per_page=20&accepted_states=10|11&order=asc&show_occurrences=true")
    Call<AppointmentsResponse> listAfterDate(@Query("after") String fromDate);

    @GET("/api/merchant/appointments?per_page=20&accepted_states=10|11&order=asc&show_occurrences=true")
    Call<AppointmentsResponse> listBeforeDate(@Query("before") String toDate);

    /**
     * With per_page=10000, a single request covers the window between fromDate and toDate without
     * paging.
     */
    @GET("/api/merchant/appointments?per_page=10000&accepted_states=10|11&order=asc&show_occurrences=true")
    Call<AppointmentsResponse> listMonth(@Query("after") String fromDate, @Query("before") String toDate);

    /**
     * Unlike the other lists, this one accepts only state 10 and does not pass show_occurrences.
     */
    @GET("/api/merchant/appointments?per_page=50&accepted_states=10&order=asc")
    Call<AppointmentsResponse> openAppointments(@Query("after") String fromDate);

    /**
     * Results come in blocks of 50, and the page argument picks which block, so reaching later
     * results takes further calls with higher page values.
     */
    @GET("/api/merchant/appointments?per_page=50&accepted_states=10|11&order=asc")
    Call<AppointmentsResponse> inDateRange(@Query("page") int page, @Query("after")  String afterDate, @Query("before") String beforeDate);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null occurrenceId sends no
     * occurrence_id.
     */
    @GET("/api/merchant/appointments/{id}")
    Call<AppointmentResponse> get(@Path("id") String id, @Query("occurrence_id") String occurrenceId);

    @PUT("/api/merchant/appointments/{id}")
    Call<AppointmentResponse> update(@Path("id") String id, @Body AppointmentRequest appointment);

    @POST("/api/merchant/appointments/")
    Call<AppointmentResponse> create(@Body AppointmentRequest appointment);

    @PUT("/api/merchant/appointments/{id}/accept")
    Call<AppointmentResponse> accept(@Path("id") String id);

    @PUT("/api/merchant/appointments/{id}/reject")
    Call<AppointmentResponse> reject(@Path("id") String id, @Body RejectRequest rejectRequest);

    @POST("/api/merchant/appointments/{id}/move")
    Call<AppointmentResponse> move(@Path("id") String id, @Body MoveRequest moveRequest);
}
