/*
 * Moves the five address strings between JSON and Android parcels. Jackson fills the annotated
 * fields when a parent resource is read. writeToParcel and the Parcel constructor carry the fields
 * across parcels, so both must keep the same field order.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.querybuilders.ApiAttribute;

/**
 * A postal address nested as an attribute in merchants, customers and appointments; it has no
 * JSON:API type or id of its own.
 */
public class Address implements Parcelable {

    @JsonProperty
    @ApiAttribute
    private String line1;

    @JsonProperty
    @ApiAttribute
    private String line2;

    /**
     * This field is sent and read under the snake_case key postal_code; the other fields use their
     * own names.
     */
    @JsonProperty
    @ApiAttribute("postal_code")
    private String postalCode;

    @JsonProperty
    @ApiAttribute
    private String city;

    @JsonProperty
    @ApiAttribute
    private String country;

    /**
     * Jackson builds instances through this constructor before it sets the annotated fields.
     */
    public Address() {
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.line1);
        dest.writeString(this.line2);
        dest.writeString(this.postalCode);
        dest.writeString(this.city);
        dest.writeString(this.country);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a field written as null
     * reads back as null.
     */
    protected Address(Parcel in) {
        this.line1 = in.readString();
        this.line2 = in.readString();
        this.postalCode = in.readString();
        this.city = in.readString();
        this.country = in.readString();
    }

    /**
     * Parcel and createTypedArrayList use this to rebuild addresses, for example Customer's
     * address list.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
