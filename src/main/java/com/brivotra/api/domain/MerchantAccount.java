package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.domain.components.GroupVisitor;
import com.brivotra.api.domain.components.VisitableGroup;
import com.brivotra.api.querybuilders.ApiAttribute;

/**
 * JSON:API resource of type "merchant_accounts": a user (employee) of the merchants. It is also a
 * Group, so it can be a conversation participant or sender.
 */
@Type(MerchantAccount.TYPE)
public class MerchantAccount extends ApiModel implements VisitableGroup, Group, Parcelable {

    public static final String TYPE = "merchant_accounts";

    @JsonProperty
    @ApiAttribute
    private String name;

    @JsonProperty
    @ApiAttribute("display_name")
    private String displayName;

    @JsonProperty
    @ApiAttribute
    private String email;

    public MerchantAccount() {
    }

    @Override
    public void accept(GroupVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * The Group id is the JSON:API resource id held by ApiModel.
     */
    @Override
    public String id() {
        return getId();
    }

    @Override
    @JsonSerialize
    public String type() {
        // A constant, so every instance reports the JSON:API type, even one built without a
        // document.
        return TYPE;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor; the id held by ApiModel is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three strings are parcelled.
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeString(this.email);
    }

    /**
     * The id is not read back, so a merchant account rebuilt from a parcel returns null from id()
     * and getId().
     */
    protected MerchantAccount(Parcel in) {
        this.name = in.readString();
        this.displayName = in.readString();
        this.email = in.readString();
    }

    public static final Parcelable.Creator<MerchantAccount> CREATOR = new Parcelable.Creator<MerchantAccount>() {
        @Override
        public MerchantAccount createFromParcel(Parcel source) {
            return new MerchantAccount(source);
        }

        @Override
        public MerchantAccount[] newArray(int size) {
            return new MerchantAccount[size];
        }
    };
}
