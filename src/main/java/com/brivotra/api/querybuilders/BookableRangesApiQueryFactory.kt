/*
 * Builds bookable-range queries whose merchant and period bounds are required up front. The
 * Builder's constructor adds the merchant filter, the period.starts_at.gt and period.ends_at.lt
 * filters, and the merchant include, so every query built from it carries them. Callers may add
 * further filters, which return the Builder. There is no include or sort wrapper.
 */
package com.brivotra.api.querybuilders

import com.brivotra.api.querybuilders.base.BaseQueryBuilderImpl
import com.brivotra.api.querybuilders.base.FilterConstant
import com.brivotra.api.querybuilders.base.IncludeConstant

class BookableRangesApiQueryFactory {
    enum class IncludeOption(val key: String) : IncludeConstant {
        MERCHANT("merchant");

        override fun key(): String = key
    }

    enum class FilterOption(val key: String) : FilterConstant {
        PERIOD_STARTS_AT_GT("period.starts_at.gt"),
        PERIOD_ENDS_AT_LT("period.ends_at.lt"),
        MERCHANT("merchant");

        override fun key(): String = key
    }

    class Builder(merchantId: String, startsAt: String, endsAt: String) :
        BaseQueryBuilderImpl() {
        /**
         * The init block runs before the caller gets the Builder, so any filter added later comes
         * on top of these three.
         */
        init {
            filter(FilterOption.MERCHANT, merchantId)
            filter(FilterOption.PERIOD_STARTS_AT_GT, startsAt)
            filter(FilterOption.PERIOD_ENDS_AT_LT, endsAt)
            include(IncludeOption.MERCHANT)
        }

        fun filter(
            filterOption: FilterOption,
            value: String,
            vararg values: String?
        ): Builder {
            super.filter(filterOption, value, *values)
            return this
        }
    }
}
