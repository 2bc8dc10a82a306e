/*
 * A single history entry read by Gson, with created_at parsed into a Date.
 */
package com.brivotra.api.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class Event(
  val id: String,
  val title: String,
  val content: String,
  val direction: String,
  @SerializedName("created_at")  val createdAt: Date,
  val type: String
)
