/*
 * Model of a recurrence rule that Jackson reads, with count, frequency, interval and ISO8601 start
 * and end strings. Two helpers turn those strings into Calendar values. Rule can be cloned, and it
 * carries the Parcelable creator and write methods.
 */
package com.brivotra.api.domain

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import com.brivotra.api.querybuilders.ApiAttribute
import com.brivotra.api.util.ISO8601
import java.util.Calendar

@Type(Rule.TYPE)
class Rule : Cloneable, Parcelable {
    @JsonProperty
    @ApiAttribute
    var count: Int? = null

    @JsonProperty
    @ApiAttribute("ends_at")
    var endsAt: String? = null

    @JsonProperty
    @ApiAttribute
    var frequency: String? = null

    /**
     * Unlike the other fields, interval is non-null and starts at 0 rather than null.
     */
    @JsonProperty
    @ApiAttribute
    var interval = 0

    @JsonProperty
    @ApiAttribute("starts_at")
    var startsAt: String? = null

    /**
     * The field is read on each call, so a later change to startsAt shows up in the next result.
     */
    fun getStartsAtAsCalendar(): Calendar {
        return ISO8601.toCalendar(startsAt)
    }

    fun getEndsAtAsCalendar(): Calendar {
        return ISO8601.toCalendar(endsAt)
    }

    /**
     * Object.clone copies fields shallowly, but every field is an Int or a String, so you can
     * reassign the copy's fields without touching the original.
     */
    public override fun clone(): Rule {
        return super.clone() as Rule
    }

    // No state is read from the parcel
    constructor(source: Parcel) : this()

    constructor() {}

    override fun describeContents(): Int {
        // 0 means no file descriptors are written to the parcel.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        const val TYPE = "rule"

        @JvmField
        val CREATOR: Parcelable.Creator<Rule> = object : Parcelable.Creator<Rule> {
            override fun createFromParcel(source: Parcel): Rule {
                return Rule(source)
            }

            override fun newArray(size: Int): Array<Rule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
