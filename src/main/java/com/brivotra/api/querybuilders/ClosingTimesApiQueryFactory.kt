/*
 * Defines the include, sort and filter keys for closing-time queries, and a Builder over
 * BaseQueryBuilderImpl that accepts only these enums. Each enum hands its wire string to the base
 * builder through key(). The include and filter wrappers return the Builder so calls can be
 * chained, while sort returns the base Sort. Filtering takes one value plus optional extra values,
 * and there is no list overload.
 */
package com.brivotra.api.querybuilders

import com.brivotra.api.querybuilders.base.BaseQueryBuilderImpl
import com.brivotra.api.querybuilders.base.FilterConstant
import com.brivotra.api.querybuilders.base.IncludeConstant
import com.brivotra.api.querybuilders.base.Sort
import com.brivotra.api.querybuilders.base.SortConstant

class ClosingTimesApiQueryFactory {
    enum class IncludeOption(val key: String) : IncludeConstant {
        RESOURCES("resources"),
        CLOSING_TIME_TEMPLATE("closing_time_template");

        override fun key(): String = key
    }

    enum class SortOption(internal var key: String) : SortConstant {
        STARTS_AT("starts_at"),
        UPDATED_AT("updated_at");

        override fun key(): String = key
    }

    enum class FilterOption(val key: String) : FilterConstant {
        /**
         * STARTS_AT_LT and STARTS_AT_LESS_THAN both map to "starts_at.lt", so either one yields
         * the same filter.
         */
        STARTS_AT_LT("starts_at.lt"),
        ENDS_AT_GT("ends_at.gt"),
        STARTS_AT_GREATER_THAN("starts_at.gt"),
        STARTS_AT_LESS_THAN("starts_at.lt"),
        DELETED("deleted"),
        UPDATED_AT_GREATER_THAN("updated_at.gt"),
        MERCHANT("merchant");

        override fun key(): String = key
    }

    class Builder : BaseQueryBuilderImpl() {
        fun include(vararg includeOptions: IncludeOption): Builder {
            super.include(*includeOptions)
            return this
        }

        fun filter(
            filterOption: FilterOption,
            value: String,
            vararg values: String?
        ): Builder {
            super.filter(filterOption, value, *values)
            return this
        }

        /**
         * Returning Sort instead of Builder means this call cannot be followed by further chained
         * Builder calls.
         */
        fun sort(sortOption: SortOption): Sort {
            return super.sort(sortOption)
        }
    }
}
