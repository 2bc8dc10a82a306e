/*
 * Models a merchant resource of JSON:API type "merchants" that also acts as a Group, so visitors
 * and Participant's helpers can recognize it by its type string. Each field carries @JsonProperty
 * for Jackson binding and @ApiAttribute naming its API key, with snake_case keys where the API
 * name differs from the Java name. The object can also be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed sequence and the Parcel constructor reads
 * them back in exactly that sequence, so the two must always change together.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.domain.components.GroupVisitor;
import com.brivotra.api.domain.components.VisitableGroup;
import com.brivotra.api.querybuilders.ApiAttribute;

/**
 * TYPE binds this class to the "merchants" resource type. type() returns the same string, which is
 * what Participant.isMerchant compares against.
 */
@Type(Merchant.TYPE)
public class Merchant extends ApiModel implements VisitableGroup, Group, Parcelable {

    public static final String TYPE = "merchants";

    @Override
    public void accept(GroupVisitor visitor) {
        // Calls back into the visitor with this merchant, so code holding only a VisitableGroup
        // reaches the visitor's handling for merchants without checking the class itself.
        visitor.visit(this);
    }

    // Interface Group methods
    @Override
    public String id() {
        // The Group identity is the id ApiModel already holds; no separate identifier is kept.
        return getId();
    }

    /**
     * Android looks up this static field by name to rebuild a Merchant from a parcel;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<Merchant> CREATOR = new Parcelable.Creator<Merchant>() {
        @Override
        public Merchant createFromParcel(Parcel source) {
            return new Merchant(source);
        }

        @Override
        public Merchant[] newArray(int size) {
            return new Merchant[size];
        }
    };

    @JsonProperty
    @ApiAttribute
    private String name;

    @JsonProperty
    @ApiAttribute
    private String slug;

    @JsonProperty
    @ApiAttribute
    private Address address;

    @JsonProperty
    @ApiAttribute
    private String phone;

    @JsonProperty
    @ApiAttribute
    private String locale;

    @JsonProperty
    @ApiAttribute("time_zone")
    private String timeZone;

    @JsonProperty
    @ApiAttribute("sms_sender_name")
    private String smsSenderName;

    @JsonProperty
    @ApiAttribute("email_sender_name")
    private String emailSenderName;

    @JsonProperty
    @ApiAttribute("opening_hours")
    private BookingHours openingHours;

    @JsonProperty
    @ApiAttribute("booking_hours")
    private BookingHours bookingHours;

    /**
     * Primitive ints stay 0 when the key is absent from the JSON, so a 0 here cannot be told apart
     * from a missing value.
     */
    @JsonProperty
    @ApiAttribute("display_appointment_duration")
    private int displayAppointmentDuration;

    @JsonProperty
    @ApiAttribute("max_lead_time")
    private int maxLeadTime;

    @JsonProperty
    @ApiAttribute("min_lead_time")
    private int minLeadTime;

    @JsonProperty
    @ApiAttribute("open_bitmap")
    private String openBitmap;

    @JsonProperty
    @ApiAttribute("booking_bitmap")
    private String bookingBitmap;

    @JsonProperty
    @ApiAttribute
    private boolean shiftplan;

    @JsonProperty
    @ApiAttribute
    private String currency;

    /**
     * Filled from the JSON:API relationship named organization rather than from the attributes
     * block.
     */
    @JsonProperty
    @Relationship("organization")
    @ApiAttribute
    private Organization organization;

    /**
     * Boxed rather than boolean, so a missing flag stays null instead of becoming false.
     */
    @JsonProperty
    @ApiAttribute("participant_count_enabled")
    private Boolean participantCountEnabled;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getSmsSenderName() {
        return smsSenderName;
    }

    public void setSmsSenderName(String smsSenderName) {
        this.smsSenderName = smsSenderName;
    }

    public String getEmailSenderName() {
        return emailSenderName;
    }

    public void setEmailSenderName(String emailSenderName) {
        this.emailSenderName = emailSenderName;
    }

    public BookingHours getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(BookingHours openingHours) {
        this.openingHours = openingHours;
    }

    public BookingHours getBookingHours() {
        return bookingHours;
    }

    public void setBookingHours(BookingHours bookingHours) {
        this.bookingHours = bookingHours;
    }

    public int getDisplayAppointmentDuration() {
        return displayAppointmentDuration;
    }

    public void setDisplayAppointmentDuration(int displayAppointmentDuration) {
        this.displayAppointmentDuration = displayAppointmentDuration;
    }

    public int getMaxLeadTime() {
        return maxLeadTime;
    }

    public void setMaxLeadTime(int maxLeadTime) {
        this.maxLeadTime = maxLeadTime;
    }

    public int getMinLeadTime() {
        return minLeadTime;
    }

    public void setMinLeadTime(int minLeadTime) {
        this.minLeadTime = minLeadTime;
    }

    public String getOpenBitmap() {
        return openBitmap;
    }

    public void setOpenBitmap(String openBitmap) {
        this.openBitmap = openBitmap;
    }

    public String getBookingBitmap() {
        return bookingBitmap;
    }

    public void setBookingBitmap(String bookingBitmap) {
        this.bookingBitmap = bookingBitmap;
    }

    public boolean isShiftplan() {
        return shiftplan;
    }

    public void setShiftplan(boolean shiftplan) {
        this.shiftplan = shiftplan;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public Boolean getParticipantCountEnabled() {
        return participantCountEnabled;
    }

    public void setParticipantCountEnabled(Boolean participantCountEnabled) {
        this.participantCountEnabled = participantCountEnabled;
    }

    /**
     * Jackson needs this constructor: it creates the object empty and then sets the annotated
     * fields.
     */
    public Merchant() {
    }

    /**
     * Parcel data carries no field names, so the reads must follow writeToParcel's order exactly;
     * any mismatch shifts values into the wrong fields.
     */
    protected Merchant(Parcel in) {
        this.name = in.readString();
        this.slug = in.readString();
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.phone = in.readString();
        this.locale = in.readString();
        this.timeZone = in.readString();
        this.smsSenderName = in.readString();
        this.emailSenderName = in.readString();
        // Opening and booking hours travel as Serializable objects, so the casts expect the same
        // BookingHours type that was written.
        this.openingHours = (BookingHours) in.readSerializable();
        this.bookingHours = (BookingHours) in.readSerializable();
        this.displayAppointmentDuration = in.readInt();
        this.maxLeadTime = in.readInt();
        this.minLeadTime = in.readInt();
        this.openBitmap = in.readString();
        this.bookingBitmap = in.readString();
        // Any non-zero byte means true, matching the 1/0 byte that writeToParcel writes.
        this.shiftplan = in.readByte() != 0;
        this.currency = in.readString();
        this.organization = in.readParcelable(Organization.class.getClassLoader());
        // readValue restores null, TRUE or FALSE exactly as writeValue stored it, so all three
        // states survive.
        this.participantCountEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor field by field.
        dest.writeString(this.name);
        dest.writeString(this.slug);
        dest.writeParcelable(this.address, flags);
        dest.writeString(this.phone);
        dest.writeString(this.locale);
        dest.writeString(this.timeZone);
        dest.writeString(this.smsSenderName);
        dest.writeString(this.emailSenderName);
        dest.writeSerializable(this.openingHours);
        dest.writeSerializable(this.bookingHours);
        dest.writeInt(this.displayAppointmentDuration);
        dest.writeInt(this.maxLeadTime);
        dest.writeInt(this.minLeadTime);
        dest.writeString(this.openBitmap);
        dest.writeString(this.bookingBitmap);
        // true is stored as byte 1 and false as 0.
        dest.writeByte(this.shiftplan ? (byte) 1 : (byte) 0);
        dest.writeString(this.currency);
        dest.writeParcelable(this.organization, flags);
        // writeValue tags the value's type, which lets a null Boolean be written and read back as
        // null.
        dest.writeValue(this.participantCountEnabled);
    }

    @Override
    @JsonSerialize
    public String type() {
        return TYPE;
    }
}
