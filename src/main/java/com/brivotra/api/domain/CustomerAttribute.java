/*
 * Holds one custom attribute value on a customer, a definition id, a value and a type, all
 * strings, mapped by Jackson and sent between Android components as a Parcelable.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.querybuilders.ApiAttribute;

public class CustomerAttribute implements Parcelable {

    /**
     * The Jackson annotation names no key, so the JSON key is the field name definitionId.
     */
    @JsonProperty
    @ApiAttribute("definition_id")
    String definitionId;
    @JsonProperty
    @ApiAttribute
    String value;
    @JsonProperty
    @ApiAttribute
    String type;

    /**
     * This no-argument constructor lets Jackson create the object before setting the annotated
     * fields.
     */
    public CustomerAttribute() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor, which reads definitionId, value and
        // type back in that sequence.
        dest.writeString(this.definitionId);
        dest.writeString(this.value);
        dest.writeString(this.type);
    }

    public String getDefinitionId() {
        return definitionId;
    }

    public void setDefinitionId(String definitionId) {
        this.definitionId = definitionId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    protected CustomerAttribute(Parcel in) {
        this.definitionId = in.readString();
        this.value = in.readString();
        this.type = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this CREATOR field.
     */
    public static final Creator<CustomerAttribute> CREATOR = new Creator<CustomerAttribute>() {
        @Override
        public CustomerAttribute createFromParcel(Parcel source) {
            return new CustomerAttribute(source);
        }

        @Override
        public CustomerAttribute[] newArray(int size) {
            return new CustomerAttribute[size];
        }
    };

}
