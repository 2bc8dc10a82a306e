/*
 * Holds an ordered list of Service objects that can be sent in a Parcel or Java-serialized.
 * getAppointmentServiceSteps flattens the steps of all services into one AppointmentServiceSteps
 * collection.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class Services extends ArrayList<Service> implements Serializable, Parcelable {

    public static final String EXTRA_SERVICES = "SERVICES";
    private static final long serialVersionUID = 1L;

    public static final Creator<Services> CREATOR = new Creator<Services>() {
        @Override
        public Services createFromParcel(Parcel source) {
            return new Services(source);
        }

        @Override
        public Services[] newArray(int size) {
            return new Services[size];
        }
    };

    public Services() {
        super();
    }

    public Services(Collection<? extends Service> collection) {
        super(collection);
    }

    /**
     * Constructor from Parcel. This is necessary to make the object parcelable.
     */
    public Services(Parcel source) {
        // The list starts empty and readTypedList fills it with Service.CREATOR, so element order
        // follows what writeToParcel wrote.
        source.readTypedList(this, Service.CREATOR);
    }

    public AppointmentServiceSteps getAppointmentServiceSteps() {
        // A new collection is built on each call. The first service's steps come first, then the
        // next service's, each in its own order and with duplicates kept; no services gives an
        // empty collection.
        AppointmentServiceSteps appointmentServiceSteps = new AppointmentServiceSteps();
        for (Service service : this) {
            for (AppointmentServiceStep step : service.getSteps()) {
                appointmentServiceSteps.add(step);
            }
        }
        return appointmentServiceSteps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this);
    }
}
