/*
 * Describes one step of an appointment, a service or a break with a duration, a name, a
 * with-customer flag and resource ids, mapped from JSON by Jackson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, since a Parcel carries no field names.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AppointmentStep implements Parcelable {

    @JsonProperty("service_id")
    private String serviceId;
    @JsonProperty("break")
    private boolean isBreak;
    @JsonProperty
    private int duration;
    @JsonProperty
    private String name;
    /**
     * No name is given, so the JSON key is the field name withCustomer itself.
     */
    @JsonProperty
    private boolean withCustomer;
    @JsonProperty("resource_ids")
    List<String> resourceIds;

    public AppointmentStep(String serviceId, boolean isBreak, int duration, String name, boolean withCustomer, List<String> resourceIds) {
        this.serviceId = serviceId;
        this.isBreak = isBreak;
        this.duration = duration;
        this.name = name;
        this.withCustomer = withCustomer;
        this.resourceIds = resourceIds;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public boolean isBreak() {
        return isBreak;
    }

    public void setBreak(boolean aBreak) {
        isBreak = aBreak;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isWithCustomer() {
        return withCustomer;
    }

    public void setWithCustomer(boolean withCustomer) {
        this.withCustomer = withCustomer;
    }

    public List<String> getResourceIds() {
        return resourceIds;
    }

    public void setResourceIds(List<String> resourceIds) {
        this.resourceIds = resourceIds;
    }

    /**
     * This no-argument constructor lets Jackson create the object and then fill the annotated
     * fields.
     */
    public AppointmentStep() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceId);
        // Booleans travel as one byte each, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isBreak ? (byte) 1 : (byte) 0);
        dest.writeInt(this.duration);
        dest.writeString(this.name);
        dest.writeByte(this.withCustomer ? (byte) 1 : (byte) 0);
        // A null list is written as a length of -1 and comes back as null from
        // createStringArrayList, so null and empty lists stay distinct.
        dest.writeStringList(this.resourceIds);
    }

    protected AppointmentStep(Parcel in) {
        this.serviceId = in.readString();
        this.isBreak = in.readByte() != 0;
        this.duration = in.readInt();
        this.name = in.readString();
        this.withCustomer = in.readByte() != 0;
        this.resourceIds = in.createStringArrayList();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AppointmentStep> CREATOR = new Parcelable.Creator<AppointmentStep>() {
        @Override
        public AppointmentStep createFromParcel(Parcel source) {
            return new AppointmentStep(source);
        }

        @Override
        public AppointmentStep[] newArray(int size) {
            return new AppointmentStep[size];
        }
    };
}
