/*
 * Wraps a list of Appointment objects so it can travel in a Parcel or be Java-serialized;
 * writeToParcel writes the elements as a typed list, and the Parcel constructor refills this list
 * from it through Appointment.CREATOR.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class Appointments extends ArrayList<Appointment> implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<Appointments> CREATOR = new Parcelable.Creator<Appointments>() {
        @Override
        public Appointments createFromParcel(final Parcel source) {
            return new Appointments(source);
        }

        @Override
        public Appointments[] newArray(final int size) {
            return new Appointments[size];
        }
    };

    public Appointments() {
    }

    public Appointments(final Parcel src) {
        // Must mirror writeToParcel: the elements were written with writeTypedList, so they are
        // read back in the same order with the element creator.
        src.readTypedList(this, Appointment.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(this);
    }
}
