/*
 * Fetches one customer as a Deferred without a Response wrapper, so a non-2xx reply makes await()
 * fail with an exception instead of returning a body.
 */
package com.brivotra.api.services.coroutines

import com.brivotra.api.domain.Customer
import com.brivotra.api.querybuilders.base.ApiQuery
import com.github.jasminb.jsonapi.JSONAPIDocument
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface CustomerCoroutinesService {

    @GET("v2/customers/{id}")
    fun getAsync(@Path("id") id: String, @QueryMap query: ApiQuery): Deferred<JSONAPIDocument<Customer>>
}
