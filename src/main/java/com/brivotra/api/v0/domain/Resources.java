/*
 * Holds an ordered list of Resource objects that can travel between Android components as a Parcel
 * or go through Java serialization. Elements cross the Parcel as one typed list, and
 * getListOfResourceIds reduces the list to its ids.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Resources extends ArrayList<Resource> implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;
    public static final String EXTRA_RESOURCES = "EXTRA_RESOURCES";

    public static final Creator<Resources> CREATOR = new Creator<Resources>() {
        @Override
        public Resources createFromParcel(Parcel source) {
            return new Resources(source);
        }

        @Override
        public Resources[] newArray(int size) {
            return new Resources[size];
        }
    };

    public Resources() {
        super();
    }

    public Resources(Collection<? extends Resource> collection) {
        super(collection);
    }

    public Resources(Parcel source) {
        // The implicit super() leaves this list empty, and readTypedList then fills it via
        // Resource.CREATOR in the order writeToParcel wrote.
        source.readTypedList(this, Resource.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this);
    }

    public List<String> getListOfResourceIds() {
        // Builds one id per element in list order and keeps duplicates, so an empty list yields an
        // empty result.
        List<String> resourceIds = new ArrayList<String>();
        for (Resource resource : this) {
            resourceIds.add(resource.getId());
        }
        return resourceIds;
    }
}
