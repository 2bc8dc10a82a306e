/*
 * Models a recurring closing period as a JSON:API resource of type closing_time_templates. The
 * rule and the start are kept as raw strings and turned into an RRule or a Calendar only when
 * read, and parcelling carries just those two strings.
 */
package com.brivotra.api.domain

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.ical.values.RRule
import com.brivotra.api.querybuilders.ApiAttribute
import com.brivotra.api.util.ISO8601
import java.util.Calendar

@Type(ClosingTimeTemplate.TYPE)
class ClosingTimeTemplate() : ApiModel(), Cloneable, Parcelable {
  /**
   * Narrows the superclass clone result to this type.
   */
  public override fun clone() = super.clone() as ClosingTimeTemplate

  @ApiAttribute("recurrence_rule")
  @JsonProperty("recurrence_rule")
  var rawRecurrenceRule: String? = null

  // Always parsed from the raw rule string; a value set here is not read back
  var recurrenceRule: RRule? = null
    get() = rawRecurrenceRule?.let { RRule("RRule:" + it) }

  @JsonProperty("duration_in_minutes")
  @ApiAttribute("duration_in_minutes")
  var durationInMinutes: Int? = null

  @JsonProperty("starts_at")
  @ApiAttribute("starts_at")
  var startsAt: String? = null

  // Falls back to the parsed start time when no grid start was set
  var gridStartsAt: Calendar? = null
    get() = field ?: ISO8601.toCalendar(startsAt)

  @ApiAttribute("reason")
  @JsonProperty("reason")
  var reason: String? = null

  @JsonProperty("resource_ids")
  var resourceIds: List<String>? = null

  @JsonProperty
  @Relationship("merchant")
  var merchant: Merchant? = null

  /**
   * Reads must stay in the same order as writeToParcel: start first, then the raw rule; every
   * other field keeps its default.
   */
  constructor(parcel: Parcel) : this() {
    startsAt = parcel.readString()
    rawRecurrenceRule = parcel.readString()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(startsAt)
    dest.writeString(rawRecurrenceRule)
  }

  companion object {
    const val TYPE = "closing_time_templates"

    @JvmField
    val CREATOR: Parcelable.Creator<ClosingTimeTemplate> = object : Parcelable.Creator<ClosingTimeTemplate> {
      override fun createFromParcel(source: Parcel): ClosingTimeTemplate = ClosingTimeTemplate(source)
      override fun newArray(size: Int): Array<ClosingTimeTemplate?> = arrayOfNulls(size)
    }
  }
}
