/*
 * A Parcelable list of MinimalService objects: writeToParcel writes the elements as a typed list,
 * and the Parcel constructor reads them back into this list in the same order through
 * MinimalService.CREATOR.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MinimalServices extends ArrayList<MinimalService> implements Parcelable {
    /**
     * Used by Java serialization, which this list supports through ArrayList.
     */
    private static final long serialVersionUID = 1L;

    public static final Parcelable.Creator<MinimalServices> CREATOR = new Parcelable.Creator<MinimalServices>() {
        @Override
        public MinimalServices createFromParcel(final Parcel source) {
            return new MinimalServices(source);
        }

        @Override
        public MinimalServices[] newArray(final int size) {
            return new MinimalServices[size];
        }
    };

    public MinimalServices() {
        // Intentionally left blank
    }

    public MinimalServices(final Parcel src) {
        src.readTypedList(this, MinimalService.CREATOR);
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
