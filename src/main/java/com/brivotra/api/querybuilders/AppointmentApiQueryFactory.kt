/*
 * Defines the include, filter and sort keys an appointment query may use, and a Builder over
 * BaseQueryBuilderImpl that accepts only these appointment enums. Each enum passes its wire string
 * to the base builder through key(). The Builder's include and filter return the Builder so calls
 * can be chained, but sort returns the base Sort object. DEFAULT_PAGE_SIZE gives the page size of
 * 100 for appointment lists.
 */
package com.brivotra.api.querybuilders

import com.brivotra.api.querybuilders.base.BaseQueryBuilderImpl
import com.brivotra.api.querybuilders.base.FilterConstant
import com.brivotra.api.querybuilders.base.IncludeConstant
import com.brivotra.api.querybuilders.base.Sort
import com.brivotra.api.querybuilders.base.SortConstant

object AppointmentApiQueryFactory {
    enum class IncludeOption(private val key: String) : IncludeConstant {
        CUSTOMER("customer"),
        SERIES("series"),
        RESOURCES("resources"),
        SERVICES("services"),
        ATTACHMENTS("attachments"),
        ORDER("order");

        override fun key(): String = key
    }

    enum class FilterOption(private val key: String) : FilterConstant {
        MERCHANT("merchant"),
        DELETED("deleted"),
        MERCHANT_ACCOUNTS("merchant_accounts"),
        STATE("state"),
        /**
         * The comparison is part of the key string, so the filter value is only the bound: a value
         * X with this key asks for starts_at greater than X.
         */
        STARTS_AT_GREATER_THAN("starts_at.gt"),
        UPDATED_AT_GREATER_THAN("updated_at.gt"),
        STARTS_AT_LESS_THAN("starts_at.lt"),
        ENDS_AT_LESS_THAN("ends_at.lt"),
        ENDS_AT_GREATER_THAN("ends_at.gt");

        override fun key(): String = key
    }

    enum class SortOption(internal var key: String) : SortConstant {
        STARTS_AT("starts_at"),
        UPDATED_AT("updated_at");

        override fun key(): String = key
    }

    class Builder : BaseQueryBuilderImpl() {

        fun include(vararg includeOptions: IncludeOption): Builder {
            super.include(*includeOptions)
            return this
        }

        /**
         * At least one value is required. Any extra values, nulls included, are passed to the base
         * filter unchanged.
         */
        fun filter(
            filterOption: FilterOption,
            value: String,
            vararg values: String?
        ): Builder {
            super.filter(filterOption, value, *values)
            return this
        }

        /**
         * This list overload lets callers pass a value list they have already built, rather than
         * spreading it as varargs.
         */
        fun filter(filterOption: FilterOption, values: List<String>): Builder {
            super.filter(filterOption, values)
            return this
        }

        /**
         * This returns the base Sort rather than the Builder, so it ends a chain of Builder calls.
         */
        fun sort(sortOption: SortOption): Sort {
            return super.sort(sortOption)
        }
    }

    const val DEFAULT_PAGE_SIZE = 100
}
