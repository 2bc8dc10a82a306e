/*
 * A JSON:API resource of type merchant_bookable_ranges that holds a list of RangePeriod entries,
 * marked with ApiAttribute.
 */
package com.brivotra.api.domain

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import com.brivotra.api.querybuilders.ApiAttribute

@Type(BookableRanges.TYPE)
class BookableRanges: ApiModel() {

    @JsonProperty @ApiAttribute
    var ranges: List<RangePeriod>? = null

    companion object {
        const val TYPE = "merchant_bookable_ranges"
    }
}
