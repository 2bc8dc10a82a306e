package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.querybuilders.ApiAttribute;

/**
 * One labelled phone entry of a customer, e.g. name "phone" and the number as value; nested as an
 * attribute, with no JSON:API type or id of its own.
 */
public class Phone implements Parcelable {

    /**
     * Each field may be null, from JSON and from a parcel alike.
     */
    @JsonProperty
    @ApiAttribute
    private String name;

    @JsonProperty
    @ApiAttribute
    private String value;

    public Phone() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    /**
     * Reads name then value, the order writeToParcel writes them; both are strings, so a swap
     * would go unnoticed.
     */
    protected Phone(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<Phone> CREATOR = new Parcelable.Creator<Phone>() {
        @Override
        public Phone createFromParcel(Parcel source) {
            return new Phone(source);
        }

        @Override
        public Phone[] newArray(int size) {
            return new Phone[size];
        }
    };
}
