package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.querybuilders.ApiAttribute;

/**
 * One labelled email entry of a customer, e.g. name "email" and the address as value; nested as an
 * attribute, with no JSON:API type or id of its own.
 */
public class Email implements Parcelable {

    @JsonProperty
    @ApiAttribute
    private String name;

    @JsonProperty
    @ApiAttribute
    private String value;

    public Email() {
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

    /**
     * Name first, then value; the Parcel constructor reads them in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    /**
     * Swapping either of these two reads silently swaps name and value, since both are strings.
     */
    protected Email(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<Email> CREATOR = new Parcelable.Creator<Email>() {
        @Override
        public Email createFromParcel(Parcel source) {
            return new Email(source);
        }

        @Override
        public Email[] newArray(int size) {
            return new Email[size];
        }
    };
}
