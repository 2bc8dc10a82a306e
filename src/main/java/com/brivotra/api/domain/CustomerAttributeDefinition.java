/*
 * Describes a custom customer attribute as a JSON:API customer_attribute_definitions resource: its
 * name, slug, value type, allowed values, flags for multiple values, required and booking, a help
 * text and the owning merchant. Jackson maps the fields, and the merchant arrives as a JSON:API
 * relationship. The class is also Parcelable, writing and reading the same fields in one fixed
 * order.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.querybuilders.ApiAttribute;

import java.util.List;

/**
 * Definition of a {@link com.brivotra.api.domain.CustomerAttribute} custom attribute
 */
@Type(CustomerAttributeDefinition.TYPE)
public class CustomerAttributeDefinition extends ApiModel implements Parcelable {

    public static final String TYPE = "customer_attribute_definitions";

    @JsonProperty
    @ApiAttribute
    private String name;
    @JsonProperty
    @ApiAttribute
    private String slug;
    @JsonProperty
    @ApiAttribute("value_type")
    private String valueType;
    @JsonProperty
    @ApiAttribute("valid_values")
    private List<String> validValues;
    @JsonProperty
    @ApiAttribute
    private boolean multivalue;
    @JsonProperty
    @ApiAttribute
    private boolean required;
    @JsonProperty
    @ApiAttribute
    private boolean booking;
    /**
     * No name is given, so the JSON key is the field name helpText.
     */
    @JsonProperty
    @ApiAttribute
    private String helpText;
    /**
     * Filled from the merchant relationship, not from attributes; it carries no Jackson property
     * annotation.
     */
    @Relationship("merchant")
    private Merchant merchant;

    public CustomerAttributeDefinition() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.slug);
        dest.writeString(this.valueType);
        // A null list is written as length -1 and read back as null, which keeps it apart from an
        // empty list.
        dest.writeStringList(this.validValues);
        // The three flags each take one byte, 1 or 0, and are read back as true for any non-zero
        // byte.
        dest.writeByte(this.multivalue ? (byte) 1 : (byte) 0);
        dest.writeByte(this.required ? (byte) 1 : (byte) 0);
        dest.writeByte(this.booking ? (byte) 1 : (byte) 0);
        dest.writeString(this.helpText);
        // The merchant is nested as a Parcelable; a null merchant is written as a null marker and
        // read back as null.
        dest.writeParcelable(this.merchant, flags);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public List<String> getValidValues() {
        return validValues;
    }

    public void setValidValues(List<String> validValues) {
        this.validValues = validValues;
    }

    public boolean isMultivalue() {
        return multivalue;
    }

    public void setMultivalue(boolean multivalue) {
        this.multivalue = multivalue;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isBooking() {
        return booking;
    }

    public void setBooking(boolean booking) {
        this.booking = booking;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; moving a line in either method
     * shifts every later field.
     */
    protected CustomerAttributeDefinition(Parcel in) {
        this.name = in.readString();
        this.slug = in.readString();
        this.valueType = in.readString();
        this.validValues = in.createStringArrayList();
        this.multivalue = in.readByte() != 0;
        this.required = in.readByte() != 0;
        this.booking = in.readByte() != 0;
        this.helpText = in.readString();
        // Merchant's class loader is passed so that the nested object's class can be resolved when
        // unparceling.
        this.merchant = in.readParcelable(Merchant.class.getClassLoader());
    }

    /**
     * Android looks up this CREATOR field by name to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<CustomerAttributeDefinition> CREATOR = new Parcelable.Creator<CustomerAttributeDefinition>() {
        @Override
        public CustomerAttributeDefinition createFromParcel(Parcel source) {
            return new CustomerAttributeDefinition(source);
        }

        @Override
        public CustomerAttributeDefinition[] newArray(int size) {
            return new CustomerAttributeDefinition[size];
        }
    };
}
