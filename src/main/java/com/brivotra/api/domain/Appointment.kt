/*
 * Models an appointment as a JSON:API resource of type "appointments". Jackson fills the plain
 * attributes, the relationship fields hold the linked resources, and the @Meta block fills
 * Metadata. Most values stay as the raw strings sent over the wire. Derived read-only properties
 * convert them on every read: times become Calendars through ISO8601, state and stateChangedBy
 * become enums by a name match that ignores case, and bookedVia becomes a BookedType by its wire
 * value. The grid times are optional overrides that fall back to the parsed start and end. The raw
 * links are wrapped in AppointmentLinks, which exposes the cancel and accept links.
 */
package com.brivotra.api.domain

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.Link
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.brivotra.api.querybuilders.ApiAttribute
import com.brivotra.api.util.ISO8601
import java.util.ArrayList
import java.util.Calendar

/**
 * The converter matches this resource type name both when reading and when writing appointments.
 */
@Type(Appointment.TYPE)
class Appointment : ApiModel(), Cloneable {
    @Relationship("resources")
    @ApiAttribute
    var resources: ArrayList<Resource> = arrayListOf()

    @Relationship("services")
    @ApiAttribute
    var services: ArrayList<Service> = arrayListOf()

    @Relationship("attachments")
    @ApiAttribute
    var attachments: ArrayList<Attachment> = arrayListOf()

    @ApiAttribute
    var deleted: Boolean = false

    @JsonProperty @ApiAttribute
    var steps: ArrayList<AppointmentStep> = arrayListOf()

    @JsonProperty
    @Links
    var links: com.github.jasminb.jsonapi.Links? = null

    /**
     * AppointmentLinks hold meta-data related to the corresponding appointment,
     * built from the current links
     */
    var appointmentLinks: AppointmentLinks? = null
        get() {
            // A new wrapper is built on every read from the current links, so it follows later
            // changes to links and is null whenever links is null.
            return links?.let { AppointmentLinks(it.links) }
        }

    val startsAtAsCalendar: Calendar
        get() = ISO8601.toCalendar(startsAt)

    val endsAtAsCalendar: Calendar
        get() = ISO8601.toCalendar(endsAt)

    val stateAsEnum: State?
        get() {
            for (s in State.values()) {
                // state must be set before this is read, or the !! throws. The match ignores case,
                // so "accepted" gives ACCEPTED, and text that matches no constant gives null.
                if (s.name.equals(state!!, true)) return s
            }
            return null
        }

    val stateChangedByAsEnum: StateChangedBy?
        get() {
            for (s in StateChangedBy.values()) {
                // The same rule as stateAsEnum applies: stateChangedBy must be set, and "Customer"
                // matches CUSTOMER.
                if (s.name.equals(stateChangedBy!!, true)) return s
            }
            return null
        }

    /**
     * Matches the wire spelling in each BookedType's value; any other text gives null.
     */
    val bookedViaAsEnum: BookedType?
        get() = if (bookedVia != null) BookedType.values().firstOrNull { it.value == bookedVia } else null

    // Attributes

    @JsonProperty @ApiAttribute var address: Address? = null
    @JsonProperty @ApiAttribute var color: String? = null
    @JsonProperty @ApiAttribute var state: String? = null
    @JsonProperty @ApiAttribute var subject: String? = null
    @JsonProperty @ApiAttribute var title: String? = null

    // Relationships

    @Relationship("customer")
    @ApiAttribute
    var customer: Customer? = null

    @Relationship("merchant")
    @ApiAttribute
    var merchant: Merchant? = null

    @Relationship("order")
    @ApiAttribute
    var order: Order? = null

    /**
     * This is lateinit, unlike the relationship lists above, which start empty. Reading it before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    @Relationship("merchant_accounts")
    @ApiAttribute(value = "merchant_accounts")
    lateinit var merchantAccounts: ArrayList<MerchantAccount>

    @JsonProperty @ApiAttribute("starts_at") var startsAt: String? = null
    @JsonProperty @ApiAttribute("ends_at") var endsAt: String? = null
    @JsonProperty @ApiAttribute("booked_via") var bookedVia: String? = null
    @JsonProperty @ApiAttribute("no_show") var noShow: Boolean = false
    @JsonProperty @ApiAttribute("state_changed_by") var stateChangedBy: String? = null
    @JsonProperty @ApiAttribute("customer_starts_at") var customerStartsAt: String? = null

    @JsonProperty @ApiAttribute("created_at") var createdAt: String? = null
    @JsonProperty @ApiAttribute("updated_at") var updatedAt: String? = null
    @JsonProperty @ApiAttribute("participant_count") var participantCount: String? = null
    @JsonProperty("custom_attributes") @ApiAttribute("custom_attributes") var customAttributes: Map<String, String>? = null
    @JsonProperty @ApiAttribute("rules") var rules: List<Rule>? = null

    // Meta

    @JsonProperty @Meta var meta: Metadata? = null

    class Metadata {
        /**
         * The setters are internal, so code outside this module can read these flags but cannot
         * change them.
         */
        @JsonProperty("one_off") var isOneOff: Boolean = false
            internal set
        @JsonProperty("action_required") var isActionRequired: Boolean = false
            internal set
        @JsonProperty("waiting_for_customer") var isWaitingForCustomer: Boolean = false
            internal set
    }

    // Helpers
    var gridStartsAt: Calendar? = null
        get() {
            // Until a value is assigned, every read parses startsAt again. Assigning null brings
            // the fallback back.
            if (field == null) return startsAtAsCalendar
            return field
        }
    var gridEndsAt: Calendar? = null
        get() {
            // Same fallback as gridStartsAt, using endsAt instead.
            if (field == null) return endsAtAsCalendar
            return field
        }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Appointment {
        return super.clone() as Appointment
    }

    enum class StateChangedBy {
        CUSTOMER, EMPLOYEE
    }

    enum class State {
        PENDING, ACCEPTED, CANCELED
    }

    class AppointmentLinks
    /**
     * Creates AppointmentLinks instance
     *
     * @param linkMap Map containing all link values
     */
        (linkMap: Map<String, Link>) : com.github.jasminb.jsonapi.Links(linkMap) {

        // Both getters look up their key in the map passed to the constructor, so each one is null
        // when that link is absent.
        val cancel: Link?
            get() = getLink("cancel")

        val accept: Link?
            get() = getLink("accept")
    }

    companion object {
        const val DEFAULT_STEP_DURATION = 30
        const val TYPE = "appointments"
    }
}
