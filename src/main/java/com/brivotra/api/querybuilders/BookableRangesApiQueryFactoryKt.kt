/*
 * Two functions build bookable-range queries over the same merchant and period. They differ only
 * in the response type and domain class passed to fields, one for merchant-level ranges and one
 * for resource-level ranges.
 */
@file:JvmName("BookableRangesApiQueryFactoryKt")

package com.brivotra.api.querybuilders

import com.brivotra.api.domain.BookableRanges
import com.brivotra.api.domain.ResourceBookableRanges
import com.brivotra.api.querybuilders.base.ApiQuery

fun merchantApiQuery(
    merchantId: String,
    start: String,
    end: String
): ApiQuery {
    val builder =
        BookableRangesApiQueryFactory.Builder(merchantId, start, end)
    // Only the fields type differs from resourceApiQuery. The filters and include all come from
    // the Builder constructor.
    builder.fields("merchant_bookable_ranges", BookableRanges::class.java)
    return builder.build()
}

fun resourceApiQuery(merchantId: String, start: String, end: String): ApiQuery {
    val builder =
        BookableRangesApiQueryFactory.Builder(merchantId, start, end)
    builder.fields("resource_bookable_ranges", ResourceBookableRanges::class.java)
    return builder.build()
}
