/*
 * Gson-mapped file attached to a customer; the JSON url field lands in imageUrl.
 */
package com.brivotra.api.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerAttachment(
  @SerializedName("url")
  val imageUrl: String,
  @SerializedName("original_filename") val originalFilename: String
) : ApiModel()
