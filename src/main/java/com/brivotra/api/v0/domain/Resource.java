/*
 * Holds a legacy resource's id and name, read from JSON by Jackson and passed between Android
 * components as a Parcelable or through Java serialization.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A resource (employee, room, ...) of the legacy API.
 */
public class Resource implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    @JsonProperty
    private String id;

    @JsonProperty
    private String name;

    public Resource() {
    }

    /**
     * Read order must match writeToParcel: id, then name.
     */
    public Resource(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, because writeString records null and readString
        // returns it.
        dest.writeString(id);
        dest.writeString(name);
    }

    /**
     * The required public static field named CREATOR, which Android uses to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<Resource> CREATOR = new Creator<Resource>() {
        @Override
        public Resource createFromParcel(Parcel in) {
            return new Resource(in);
        }

        @Override
        public Resource[] newArray(int size) {
            return new Resource[size];
        }
    };
}
