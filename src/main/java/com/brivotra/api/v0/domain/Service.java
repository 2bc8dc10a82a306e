package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A bookable service of the legacy API with the steps an appointment for it is made of.
 */
public class Service implements Serializable, Parcelable {
    /**
     * Fixed version id; changing it breaks reading Service objects serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty
    private String id;

    @JsonProperty
    private String name;

    /**
     * Empty rather than null when the JSON has no steps.
     */
    @JsonProperty
    private AppointmentServiceSteps steps = new AppointmentServiceSteps();

    public Service() {
    }

    /**
     * Read order must match writeToParcel: id, name, steps.
     */
    public Service(Parcel in) {
        id = in.readString();
        name = in.readString();
        // The class loader lets the Parcel find AppointmentServiceSteps. If steps was null when
        // written, it reads back as null, not as an empty object.
        steps = in.readParcelable(AppointmentServiceSteps.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public AppointmentServiceSteps getSteps() {
        return steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(steps, flags);
    }

    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };
}
