/*
 * Builds closing-time queries. A private createBuilder sets up the shared includes, a page size of
 * 100 and an updated_at sort. closingTimesApiQuery builds that setup as it stands, and
 * closingTimesListApiQuery adds merchant, time-window, deleted, page and optional updated-after
 * filters to it. closingTimesDefaultApiQuery starts from a bare Builder instead, so it has no page
 * size or sort, but it restricts the resources and merchants fields.
 */
@file:JvmName("ClosingTimesApiQueryFactoryKt")

package com.brivotra.api.querybuilders

import com.brivotra.api.domain.Merchant
import com.brivotra.api.domain.Resource
import com.brivotra.api.querybuilders.base.ApiQuery

const val DEFAULT_PAGE_SIZE = 100

/**
 * The Sort returned by sort is discarded, and apply still yields the configured Builder.
 */
private fun createBuilder(): ClosingTimesApiQueryFactory.Builder {
    return ClosingTimesApiQueryFactory.Builder().apply {
        include(ClosingTimesApiQueryFactory.IncludeOption.RESOURCES)
        include(ClosingTimesApiQueryFactory.IncludeOption.CLOSING_TIME_TEMPLATE)
        page.size(DEFAULT_PAGE_SIZE)
        sort(ClosingTimesApiQueryFactory.SortOption.UPDATED_AT)
    }
}

/**
 * This query skips createBuilder, so it sets no page size, sort or filters. It only adds the two
 * includes and the fields restrictions.
 */
fun closingTimesDefaultApiQuery(): ApiQuery {
    val builder = ClosingTimesApiQueryFactory.Builder()
    builder.include(ClosingTimesApiQueryFactory.IncludeOption.RESOURCES)
    builder.include(ClosingTimesApiQueryFactory.IncludeOption.CLOSING_TIME_TEMPLATE)
    builder.fields("resources", Resource::class.java)
    builder.fields("merchants", Merchant::class.java)
    return builder.build()
}

fun closingTimesApiQuery(): ApiQuery {
    return createBuilder().build()
}

fun closingTimesListApiQuery(
    merchantId: String,
    start: String,
    end: String,
    page: Int,
    updated: String?,
    deleted: Boolean
): ApiQuery {
    // The filter wrappers return the Builder, which allows the chain. The starts_at < end and
    // ends_at > start filters keep every closing time that overlaps the window. When deleted is
    // true, "false,true" admits deleted rows as well.
    return createBuilder()
        .filter(ClosingTimesApiQueryFactory.FilterOption.MERCHANT, merchantId)
        .filter(ClosingTimesApiQueryFactory.FilterOption.STARTS_AT_LT, end)
        .filter(ClosingTimesApiQueryFactory.FilterOption.ENDS_AT_GT, start)
        .filter(
            ClosingTimesApiQueryFactory.FilterOption.DELETED,
            if (deleted) "false,true" else "false"
        ).apply {
            // The page number and the optional updated filter sit inside apply, because page() is
            // not part of the chain and the updated filter is added only when updated is non-null.
            page().number(page)
            if (updated != null) {
                filter(ClosingTimesApiQueryFactory.FilterOption.UPDATED_AT_GREATER_THAN, updated)
            }
        }.build()
}
