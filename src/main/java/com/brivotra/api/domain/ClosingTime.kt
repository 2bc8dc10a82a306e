/*
 * Models a closing time as a JSON:API resource of type "closing_times" and makes it Parcelable.
 * The parcel carries only startsAt, endsAt, reason, the template and the resource list, in that
 * order. deletedAt, updatedAt, merchant and the grid overrides are not written, so a copy rebuilt
 * from a parcel has them at their defaults. As in Appointment, the grid times are overrides that
 * fall back to the parsed start and end.
 */
package com.brivotra.api.domain

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.brivotra.api.querybuilders.ApiAttribute
import com.brivotra.api.util.ISO8601
import java.util.ArrayList
import java.util.Calendar

@Type(ClosingTime.TYPE)
class ClosingTime() : ApiModel(), Cloneable, Parcelable {


    public override fun clone(): ClosingTime {
        return super.clone() as ClosingTime
    }


    /**
     * startsAt and endsAt must be assigned before writeToParcel or the grid getters read them.
     * Otherwise the access throws UninitializedPropertyAccessException.
     */
    @JsonProperty("starts_at")
    @ApiAttribute("starts_at")
    lateinit var startsAt: String

    @JsonProperty("ends_at")
    @ApiAttribute("ends_at")
    lateinit var endsAt: String


    @JsonProperty("deleted_at")
    @ApiAttribute("deleted_at")
    var deletedAt: String? = null

    @JsonIgnore
    @JsonProperty
    @ApiAttribute("updated_at")
    var updatedAt: String? = null

    /**
     * The list starts empty rather than null, so writeToParcel always has a list to write. The
     * parcel constructor replaces it with the list it reads.
     */
    @Relationship("resources")
    @ApiAttribute("resources")
 var resource: ArrayList<Resource> = arrayListOf()


    @JsonProperty
    @Relationship("merchant")
    var merchant: Merchant? = null

    @Relationship("closing_time_template")
    @ApiAttribute("closing_time_template")
    var closingTimeTemplate: ClosingTimeTemplate? =null


    @JsonProperty
    @ApiAttribute
    var reason: String? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other misaligns every field that follows.
     */
    constructor(source: Parcel) : this() {

        // The !! makes a null start or end in the parcel throw instead of leaving the field
        // uninitialized.
        startsAt = source.readString()!!
        endsAt = source.readString()!!
        reason = source.readString()
        closingTimeTemplate = source.readParcelable(ClosingTimeTemplate::class.java.classLoader)
        resource = source.createTypedArrayList(Resource.CREATOR)!!
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeString(startsAt)
        writeString(endsAt)
        writeString(reason)
        writeParcelable(closingTimeTemplate, flags)
        writeTypedList(resource)

    }

    var gridStartsAt: Calendar? = null
        get() {
            // Until a value is set, every read parses startsAt again, and the same applies to
            // gridEndsAt with endsAt.
            if (field == null) return ISO8601.toCalendar(startsAt)
            return field
        }
         var gridEndsAt: Calendar? = null
        get() {
            if (field == null) return ISO8601.toCalendar(endsAt)
            return field
        }




    companion object {
        const val TYPE = "closing_times"



        @JvmField val CREATOR: Parcelable.Creator<ClosingTime> = object : Parcelable.Creator<ClosingTime> {
            override fun createFromParcel(source: Parcel): ClosingTime = ClosingTime(source)
            override fun newArray(size: Int): Array<ClosingTime?> = arrayOfNulls(size)
        }
    }
}
