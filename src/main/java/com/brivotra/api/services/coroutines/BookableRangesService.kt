package com.brivotra.api.services.coroutines

import com.brivotra.api.domain.BookableRanges
import com.brivotra.api.domain.ResourceBookableRanges
import com.brivotra.api.querybuilders.base.ApiQuery
import com.github.jasminb.jsonapi.JSONAPIDocument
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Bookable time ranges of the merchant and of each resource; failures surface as exceptions from
 * await(), since there is no Response wrapper.
 */
interface BookableRangesService {

    @GET("v2/merchant_bookable_ranges")
    fun merchantBookableRanges(@QueryMap query: ApiQuery): Deferred<JSONAPIDocument<List<BookableRanges>>>

    /**
     * Takes an ApiQuery like the merchant call, but each item deserializes as
     * ResourceBookableRanges, a separate type from BookableRanges.
     */
    @GET("v2/resource_bookable_ranges")
    fun resourcesBookableRanges(@QueryMap query: ApiQuery): Deferred<JSONAPIDocument<List<ResourceBookableRanges>>>
}
