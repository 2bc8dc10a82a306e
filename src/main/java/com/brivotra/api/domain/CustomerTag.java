/*
 * Models a JSON:API customer_tags resource carrying only a name, mapped by Jackson and passed
 * between Android components as a Parcelable that writes and reads just that name.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.querybuilders.ApiAttribute;

@Type(CustomerTag.TYPE)
public class CustomerTag extends ApiModel implements Parcelable {

    public static final String TYPE = "customer_tags";

    @JsonProperty
    @ApiAttribute
    private String name;

    /**
     * Jackson needs this no-argument constructor to create tags before filling name.
     */
    public CustomerTag() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only name is parcelled, so the Parcel constructor reads a single string back.
        dest.writeString(this.name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected CustomerTag(Parcel in) {
        this.name = in.readString();
    }

    /**
     * Android rebuilds tags from a Parcel through this CREATOR field.
     */
    public static final Creator<CustomerTag> CREATOR = new Creator<CustomerTag>() {
        @Override
        public CustomerTag createFromParcel(Parcel source) {
            return new CustomerTag(source);
        }

        @Override
        public CustomerTag[] newArray(int size) {
            return new CustomerTag[size];
        }
    };
}
