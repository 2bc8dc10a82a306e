/*
 * Paging counts from a Gson response, with snake_case JSON names mapped to camelCase properties.
 */
package com.brivotra.api.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Meta(
  @SerializedName("current_page") val currentPage: Int,
  @SerializedName("per_page") val perPage: Int,
  @SerializedName("total_pages") val totalPages: Int,
  @SerializedName("total_count") val totalCount: Int
)
