/*
 * Holds a service's id and name, filled by Jackson from JSON and carried between Android
 * components as a Parcelable or through Java serialization.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The short form of a service listed on an appointment: id and name only.
 */
public class MinimalService implements Parcelable, Serializable {
    /**
     * An explicit serialVersionUID keeps earlier serialized objects readable as long as field
     * changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty
    private String id;

    @JsonProperty
    private String name;

    public MinimalService() {
    }

    /**
     * Read order must match writeToParcel: id, then name.
     */
    protected MinimalService(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    /**
     * Android finds this public static CREATOR field by name when unparceling, and it uses the
     * protected Parcel constructor.
     */
    public static final Creator<MinimalService> CREATOR = new Creator<MinimalService>() {
        @Override
        public MinimalService createFromParcel(Parcel in) {
            return new MinimalService(in);
        }

        @Override
        public MinimalService[] newArray(int size) {
            return new MinimalService[size];
        }
    };
}
