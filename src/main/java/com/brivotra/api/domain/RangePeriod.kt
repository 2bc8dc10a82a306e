/*
 * A start and end pair kept as raw strings, named starts_at and ends_at in JSON.
 */
package com.brivotra.api.domain

import com.fasterxml.jackson.annotation.JsonProperty
import com.brivotra.api.querybuilders.ApiAttribute

class RangePeriod {

  @JsonProperty("starts_at")
  @ApiAttribute
  var startsAt: String? = null

  @JsonProperty("ends_at")
  @ApiAttribute
  var endsAt: String? = null
}
