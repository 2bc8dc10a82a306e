/*
 * A string-keyed map of KeyValue entries holding the free-form extra details of an appointment. It
 * has shortcut getters for a few known keys. It travels through an Android Parcel by writing
 * itself as a map and reading itself back as one. Appointment reads KEY_REQUIRED_CAPACITY from it
 * directly to work out the required number of people.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class AdditionalInformation extends DynamicPojo<KeyValue> implements Parcelable, Serializable {

    private static final long serialVersionUID = 6717929928598254218L;

    /**
     * These keys are looked up with get(key). Each maps to a KeyValue whose value is the text.
     */
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_REQUIRED_CAPACITY = "required_capacity";
    public static final String KEY_SPECIAL_WISHES = "special_wishes";
    public static final String KEY_ADDRESS = "address";

    public AdditionalInformation() {
        super();
    }

    /**
     * The getter is hidden from Jackson so that it is not written out as an extra JSON property
     * next to the map entries.
     */
    @JsonIgnore
    public String getSubject() {
        return getValueByKey(KEY_SUBJECT);
    }

    @JsonIgnore
    public String getSpecialWishes() {
        return getValueByKey(KEY_SPECIAL_WISHES);
    }

    /**
     * Returns null both when the key is absent and when the entry's own value is null. Callers
     * cannot tell these two cases apart.
     */
    private String getValueByKey(String key) {
        KeyValue kv = get(key);
        if (kv == null) {
            return null;
        } else {
            return kv.getValue();
        }
    }

    public AdditionalInformation(Parcel in) {
        // Fills this map in place from the Parcel. The class loader lets the KeyValue entries
        // written by writeMap be rebuilt.
        in.readMap(this, AdditionalInformation.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<AdditionalInformation> CREATOR = new Creator<AdditionalInformation>() {
        @Override
        public AdditionalInformation createFromParcel(Parcel in) {
            return new AdditionalInformation(in);
        }

        @Override
        public AdditionalInformation[] newArray(int size) {
            return new AdditionalInformation[size];
        }
    };
}
