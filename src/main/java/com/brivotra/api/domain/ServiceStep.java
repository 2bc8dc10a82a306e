/*
 * Holds one step entry: a break flag, a duration, a name, a with-customer flag and a list of
 * resource ids. Jackson reads it from JSON, and it moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in the same order.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ServiceStep implements Parcelable {
    /**
     * The JSON key is "break". A Java field cannot have that name because break is a keyword.
     */
    @JsonProperty("break")
    private boolean isBreak;

    @JsonProperty
    private int duration;

    @JsonProperty
    private String name;

    @JsonProperty
    private boolean withCustomer;

    /**
     * Filled from the "resource_ids" key. Unlike the other fields, this one is package-private.
     */
    @JsonProperty("resource_ids")
    List<String> resourceIds;

    public boolean isBreak() {
        return isBreak;
    }

    public String getName() {
        return name;
    }

    public boolean isWithCustomer() {
        return withCustomer;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<String> getResourceIds() {
        return resourceIds;
    }

    public void setResourceIds(List<String> resourceIds) {
        this.resourceIds = resourceIds;
    }

    public void setBreak(boolean _break) {
        isBreak = _break;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWithCustomer(boolean withCustomer) {
        this.withCustomer = withCustomer;
    }

    public ServiceStep() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isBreak ? (byte) 1 : (byte) 0);
        dest.writeInt(this.duration);
        dest.writeString(this.name);
        dest.writeByte(this.withCustomer ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.resourceIds);
    }

    protected ServiceStep(Parcel in) {
        this.isBreak = in.readByte() != 0;
        this.duration = in.readInt();
        this.name = in.readString();
        this.withCustomer = in.readByte() != 0;
        // createStringArrayList is the read side of writeStringList. A list that was null when
        // written reads back as null, not as an empty list.
        this.resourceIds = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ServiceStep> CREATOR = new Parcelable.Creator<ServiceStep>() {
        @Override
        public ServiceStep createFromParcel(Parcel source) {
            return new ServiceStep(source);
        }

        @Override
        public ServiceStep[] newArray(int size) {
            return new ServiceStep[size];
        }
    };
}
