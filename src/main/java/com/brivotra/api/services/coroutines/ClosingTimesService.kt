/*
 * Declares endpoints for closing times and closing time templates, each a Deferred wrapped in
 * Response. HTTP failures therefore come back as unsuccessful responses rather than as exceptions
 * from await(). Every closing time call except delete accepts an ApiQuery, while the template
 * calls take only a body or an id.
 */
package com.brivotra.api.services.coroutines

import com.brivotra.api.domain.ClosingTime
import com.brivotra.api.domain.ClosingTimeTemplate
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
import retrofit2.http.QueryMap

/**
 * Closing time endpoints, and those of the templates that repeat a closing time.
 */
interface ClosingTimesService {

    @GET("v2/closing_times")
    fun listAsync(@QueryMap query: ApiQuery): Deferred<Response<JSONAPIDocument<List<ClosingTime>>>>

    @GET("v2/closing_times/{id}")
    fun getAsync(@Path("id") id: String, @QueryMap query: ApiQuery): Deferred<Response<JSONAPIDocument<ClosingTime>>>

    /**
     * The same ClosingTime type serves as the request body and as the returned resource.
     */
    @POST("v2/closing_times")
    fun createAsync(@Body closingTime: ClosingTime, @QueryMap query: ApiQuery): Deferred<Response<JSONAPIDocument<ClosingTime>>>

    @PATCH("v2/closing_times/{id}")
    fun updateAsync(
        @Path("id") id: String,
        @Body closingTime: ClosingTime,
        @QueryMap query: ApiQuery
    ): Deferred<Response<JSONAPIDocument<ClosingTime>>>

    /**
     * Only the status matters here, and the Unit body is not used.
     */
    @DELETE("v2/closing_times/{id}")
    fun deleteAsync(@Path("id") id: String): Deferred<Response<Unit>>

    /**
     * Template writes send no query parameters at all.
     */
    @POST("v2/closing_time_templates")
    fun createTemplateAsync(@Body template: ClosingTimeTemplate): Deferred<Response<JSONAPIDocument<ClosingTimeTemplate>>>

    @PATCH("v2/closing_time_templates/{id}")
    fun updateTemplateAsync(
        @Path("id") id: String,
        @Body template: ClosingTimeTemplate
    ): Deferred<Response<JSONAPIDocument<ClosingTimeTemplate>>>

    @DELETE("v2/closing_time_templates/{id}")
    fun deleteTemplateAsync(@Path("id") id: String): Deferred<Response<Unit>>
}
