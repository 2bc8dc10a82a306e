/*
 * Carries a customer between the JSON:API documents of the v2 API, JSON kept by Jackson, and
 * Android parcels. ResourceConverter fills the @JsonProperty fields from the resource's attributes
 * and fills the merchant from its relationship; the getters and setters are plain field access.
 * writeToParcel and the Parcel constructor form one round trip that must stay in step: each value
 * is read back in the same place it was written. The nested emails, phones, addresses and custom
 * attributes are rebuilt through their own CREATORs.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.querybuilders.ApiAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON:API resource of type "customers" (API v2). Its lists start empty rather than null, so
 * callers can read the first email, phone or address without a null check.
 */
@Type(Customer.TYPE)
public class Customer extends ApiModel implements Parcelable {

    public static final String TYPE = "customers";

    /**
     * The JSON values are the lowercase strings "male" and "female". Parcels use the constant
     * names instead, so FEMALE travels as "FEMALE" in a parcel and as "female" in JSON.
     */
    public enum Gender {
        @JsonProperty("male") MALE,
        @JsonProperty("female") FEMALE
    }

    /**
     * given_name, middle_name, custom_attributes and updated_at are the snake_case keys of the
     * camelCase fields.
     */
    @JsonProperty
    @ApiAttribute("given_name")
    private String givenName;

    @JsonProperty
    @ApiAttribute("middle_name")
    private String middleName;

    @JsonProperty
    @ApiAttribute
    private String surname;

    @JsonProperty
    @ApiAttribute
    private Gender gender;

    /**
     * Kept as the raw string, ISO 8601 from the API or whatever text a form or the phonebook gave.
     */
    @JsonProperty
    @ApiAttribute
    private String birthdate;

    @JsonProperty
    @ApiAttribute
    private List<Email> emails = new ArrayList<>();

    @JsonProperty
    @ApiAttribute
    private List<Phone> phones = new ArrayList<>();

    @JsonProperty
    @ApiAttribute
    private List<Address> addresses = new ArrayList<>();

    /**
     * Names of the customer tags (groups) the customer belongs to.
     */
    @JsonProperty
    @ApiAttribute
    private List<String> tags = new ArrayList<>();

    @JsonProperty
    @ApiAttribute("custom_attributes")
    private List<CustomerAttribute> customAttributes = new ArrayList<>();

    @JsonProperty
    @ApiAttribute
    private boolean vip;

    @JsonProperty
    @ApiAttribute
    private boolean deleted;

    /**
     * Kept as the server's raw timestamp string; nothing here parses it.
     */
    @JsonProperty
    @ApiAttribute("updated_at")
    private String updatedAt;

    /**
     * Comes from the resource's merchant relationship rather than from its attributes.
     */
    @Relationship("merchant")
    @ApiAttribute
    private Merchant merchant;

    /**
     * Jackson and ResourceConverter use this to create an instance before filling the fields, so
     * the lists start empty.
     */
    public Customer() {
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public List<Email> getEmails() {
        return emails;
    }

    public void setEmails(List<Email> emails) {
        this.emails = emails;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    public void setPhones(List<Phone> phones) {
        this.phones = phones;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<CustomerAttribute> getCustomAttributes() {
        return customAttributes;
    }

    public void setCustomAttributes(List<CustomerAttribute> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor exactly. The id held by ApiModel is not
     * written, as in the other parcelled resources.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.givenName);
        dest.writeString(this.middleName);
        dest.writeString(this.surname);
        // The gender goes by constant name; null is written as null.
        dest.writeString(this.gender == null ? null : this.gender.name());
        dest.writeString(this.birthdate);
        // writeTypedList writes the size and then each element through its writeToParcel. A null
        // list is written as -1, so it reads back as null.
        dest.writeTypedList(this.emails);
        dest.writeTypedList(this.phones);
        dest.writeTypedList(this.addresses);
        dest.writeStringList(this.tags);
        dest.writeTypedList(this.customAttributes);
        // Booleans travel as one byte, 1 for true and 0 for false; the constructor maps any
        // non-zero byte back to true.
        dest.writeByte(this.vip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeString(this.updatedAt);
        // writeParcelable records the class name before the merchant's own fields, so a null
        // merchant is written and read back as null.
        dest.writeParcelable(this.merchant, flags);
    }

    protected Customer(Parcel in) {
        this.givenName = in.readString();
        this.middleName = in.readString();
        this.surname = in.readString();
        String gender = in.readString();
        // Gender.valueOf needs the exact constant name written by writeToParcel; a name that
        // matches no constant throws IllegalArgumentException.
        this.gender = gender == null ? null : Gender.valueOf(gender);
        this.birthdate = in.readString();
        // A list written as null reads back as null.
        this.emails = in.createTypedArrayList(Email.CREATOR);
        this.phones = in.createTypedArrayList(Phone.CREATOR);
        this.addresses = in.createTypedArrayList(Address.CREATOR);
        this.tags = in.createStringArrayList();
        this.customAttributes = in.createTypedArrayList(CustomerAttribute.CREATOR);
        this.vip = in.readByte() != 0;
        this.deleted = in.readByte() != 0;
        this.updatedAt = in.readString();
        // Merchant's class loader lets the recorded class name be resolved when the merchant is
        // read back.
        this.merchant = in.readParcelable(Merchant.class.getClassLoader());
    }

    /**
     * Lets parcels, intents and bundles rebuild a Customer; an array from newArray holds only
     * nulls.
     */
    public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel source) {
            return new Customer(source);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };
}
