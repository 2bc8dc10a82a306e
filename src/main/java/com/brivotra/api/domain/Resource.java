/*
 * Models a bookable resource as a JSON:API "resources" record that can also be passed between
 * Android components as a Parcelable. Jackson and the jsonapi library fill the annotated fields
 * from API data, and the ApiAttribute values give the snake_case keys, such as "max_participants".
 * The merchant and services fields come from relationships instead. A Parcel stores no field
 * names, so writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order. CREATOR passes each incoming Parcel to that constructor.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.querybuilders.ApiAttribute;

import java.util.ArrayList;
import java.util.List;

@Type(value = Resource.TYPE)
public class Resource extends ApiModel implements Parcelable {

    public static final String TYPE = "resources";

    @JsonProperty
    @ApiAttribute
    private String name;

    @JsonProperty
    @ApiAttribute(value = "resource_type")
    private String resourceType;
    @JsonProperty
    @ApiAttribute(value = "max_participants")
    private int maxParticipants;
    @JsonProperty
    @ApiAttribute(value = "max_parallel")
    private int maxParallel;
    @JsonProperty
    @ApiAttribute(value = "visible_to_customers")
    private boolean visibleToCustomers;
    @JsonProperty
    @ApiAttribute(value = "booking_hours")
    private BookingHours bookingHours;
    @JsonProperty
    @ApiAttribute(value = "only_login")
    private boolean onlyLogin;
    @JsonProperty
    @ApiAttribute
    private String color;

    @JsonProperty
    @ApiAttribute(value = "created_at")
    private String createdAt;
    @JsonProperty
    @ApiAttribute(value = "updated_at")
    private String updatedAt;

    /**
     * The relationship fields are filled from the record's JSON:API relationships, not from its
     * attributes, which is why they carry no JsonProperty.
     */
    @Relationship(value = "merchant")
    private Merchant merchant;
    @Relationship(value = "services")
    private List<Service> services;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.resourceType);
        dest.writeInt(this.maxParticipants);
        dest.writeInt(this.maxParallel);
        dest.writeByte(this.visibleToCustomers ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onlyLogin ? (byte) 1 : (byte) 0);
        // writeSerializable accepts only a Serializable, so BookingHours must implement it. It is
        // stored in its Java serialized form, not through Parcelable.
        dest.writeSerializable(this.bookingHours);
        dest.writeString(this.color);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        // Merchant is nested as a Parcelable with the same flags. writeList writes the list length
        // and then each service in turn.
        dest.writeParcelable(this.merchant, flags);
        dest.writeList(this.services);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public int getMaxParticipants() {
        return maxParticipants;
    }

    public void setMaxParticipants(int maxParticipants) {
        this.maxParticipants = maxParticipants;
    }

    public int getMaxParallel() {
        return maxParallel;
    }

    public void setMaxParallel(int maxParallel) {
        this.maxParallel = maxParallel;
    }

    public boolean isVisibleToCustomers() {
        return visibleToCustomers;
    }

    public void setVisibleToCustomers(boolean visibleToCustomers) {
        this.visibleToCustomers = visibleToCustomers;
    }

    public boolean isOnlyLogin() { return onlyLogin; }

    public void setOnlyLogin(boolean onlyLogin) { this.onlyLogin = onlyLogin; }

    public BookingHours getBookingHours() {
        return bookingHours;
    }

    public void setBookingHours(BookingHours bookingHours) { this.bookingHours = bookingHours; }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    public Resource() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Any byte other than 0 reads back as
     * true.
     */
    protected Resource(Parcel in) {
        this.name = in.readString();
        this.resourceType = in.readString();
        this.maxParticipants = in.readInt();
        this.maxParallel = in.readInt();
        this.visibleToCustomers = in.readByte() != 0;
        this.onlyLogin = in.readByte() != 0;
        this.bookingHours = (BookingHours) in.readSerializable();
        this.color = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        // The Merchant and Service class loaders are passed so the nested objects can be rebuilt
        // from the Parcel.
        this.merchant = in.readParcelable(Merchant.class.getClassLoader());
        // readList adds to an existing list, so a fresh one is needed. A services list that was
        // null when written comes back empty, not null: writeList records a length of -1, and
        // readList then adds nothing.
        this.services = new ArrayList<Service>();
        in.readList(this.services, Service.class.getClassLoader());
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getColor() {
        return color;
    }

    /**
     * Android reads this static field to rebuild Resource objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Resource> CREATOR = new Parcelable.Creator<Resource>() {
        @Override
        public Resource createFromParcel(Parcel source) {
            return new Resource(source);
        }

        @Override
        public Resource[] newArray(int size) {
            return new Resource[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }
}
