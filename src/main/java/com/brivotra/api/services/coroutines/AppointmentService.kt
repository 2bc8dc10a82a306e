/*
 * Declares appointment endpoints whose methods return a Deferred, so the Retrofit instance needs a
 * call adapter that produces Deferred, and callers await it inside a coroutine. Each result is
 * wrapped in Response, so HTTP error codes do not throw: callers check isSuccessful() and read
 * body() or errorBody(). Each action has its own request body type, and each write other than
 * delete returns the Appointment document.
 */
package com.brivotra.api.services.coroutines

import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.request.AppointmentAccept
import com.brivotra.api.domain.request.AppointmentCancel
import com.brivotra.api.domain.request.AppointmentCreate
import com.brivotra.api.domain.request.AppointmentMove
import com.brivotra.api.domain.request.AppointmentUpdate
import com.brivotra.api.querybuilders.base.ApiQuery
import com.github.jasminb.jsonapi.JSONAPIDocument
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Appointment endpoints. notify tells the server whether to inform the customer; strategy says
 * which occurrences of a series a change applies to (only_this, this_and_following, all).
 */
interface AppointmentService {

    @GET("v2/appointments")
    fun listAsync(@QueryMap query: ApiQuery): Deferred<Response<JSONAPIDocument<List<Appointment>>>>

    @GET("v2/appointments/{id}")
    fun getAsync(@Path("id") id: String, @QueryMap query: ApiQuery): Deferred<Response<JSONAPIDocument<Appointment>>>

    /**
     * notify is required here and is sent as notify=true or notify=false.
     */
    @POST("v2/appointments")
    fun createAsync(
        @Body appointment: AppointmentCreate,
        @Query("notify") notify: Boolean,
        @QueryMap query: ApiQuery
    ): Deferred<Response<JSONAPIDocument<Appointment>>>

    /**
     * Retrofit leaves a null strategy out of the URL, so no strategy parameter is sent at all.
     */
    @PATCH("v2/appointments/{id}")
    fun updateAsync(
        @Path("id") id: String,
        @Body appointment: AppointmentUpdate,
        @Query("notify") notify: Boolean,
        @Query("strategy") strategy: String?,
        @QueryMap query: ApiQuery
    ): Deferred<Response<JSONAPIDocument<Appointment>>>

    /**
     * Accept sends no notify parameter, unlike cancel and move.
     */
    @PATCH("v2/appointments/{id}/accept")
    fun acceptAsync(
        @Path("id") id: String,
        @Body appointment: AppointmentAccept,
        @QueryMap query: ApiQuery
    ): Deferred<Response<JSONAPIDocument<Appointment>>>

    @PATCH("v2/appointments/{id}/cancel")
    fun cancelAsync(
        @Path("id") id: String,
        @Body appointment: AppointmentCancel,
        @Query("notify") notify: Boolean,
        @QueryMap query: ApiQuery
    ): Deferred<Response<JSONAPIDocument<Appointment>>>

    /**
     * Response<Unit> carries only the status. As in updateAsync, a null strategy is left out of
     * the URL.
     */
    @DELETE("v2/appointments/{id}")
    fun deleteAsync(@Path("id") id: String, @Query("strategy") strategy: String?): Deferred<Response<Unit>>

    @PATCH("v2/appointments/{id}/move")
    fun moveAsync(
        @Path("id") id: String,
        @Body appointment: AppointmentMove,
        @Query("notify") notify: Boolean,
        @QueryMap query: ApiQuery
    ): Deferred<Response<JSONAPIDocument<Appointment>>>
}
