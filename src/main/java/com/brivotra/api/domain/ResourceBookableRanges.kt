/*
 * Jackson model for resource_bookable_ranges resources, holding a nullable list of RangePeriod
 * values.
 */
package com.brivotra.api.domain

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import com.brivotra.api.querybuilders.ApiAttribute

@Type(ResourceBookableRanges.TYPE)
class ResourceBookableRanges: ApiModel() {
    @JsonProperty
    @ApiAttribute
    var ranges: List<RangePeriod>? = null

    companion object {
        const val TYPE = "resource_bookable_ranges"
    }
}
