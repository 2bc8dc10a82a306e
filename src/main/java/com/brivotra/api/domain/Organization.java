/*
 * Models an organization resource of JSON:API type "organizations", holding a name, a locale and
 * the API's feature_toggles map. Merchant reaches it through a relationship. The three fields are
 * parceled in order and read back in the same order.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.querybuilders.ApiAttribute;

import java.util.HashMap;

@Type(Organization.TYPE)
public class Organization extends ApiModel implements Parcelable {
    public static final String TYPE = "organizations";

    public static final Parcelable.Creator<Organization> CREATOR = new Parcelable.Creator<Organization>() {
        @Override
        public Organization createFromParcel(Parcel source) {
            return new Organization(source);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };

    @JsonProperty
    @ApiAttribute
    private String name;

    @JsonProperty
    @ApiAttribute
    private String locale;

    /**
     * Maps toggle names to flags. A name missing from the map gives null from get, not false.
     */
    @JsonProperty("feature_toggles")
    @ApiAttribute
    private HashMap<String, Boolean> featureToggles;

    public Organization() {
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers alter this organization.
     */
    public HashMap<String, Boolean> featureToggles() {
        return featureToggles;
    }

    protected Organization(Parcel in) {
        this.name = in.readString();
        this.locale = in.readString();
        // Rebuilds the map that writeMap wrote; the Boolean values come back through Parcel's
        // value encoding.
        this.featureToggles = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.locale);
        dest.writeMap(this.featureToggles);
    }
}
