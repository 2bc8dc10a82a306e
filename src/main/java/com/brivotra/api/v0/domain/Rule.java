/*
 * Carries an appointment's recurrence (frequency, interval, count, start and end) from legacy JSON
 * through Jackson. It moves between Android components as a Parcelable or by Java serialization.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A recurrence rule of an appointment as the legacy API returns it; same fields as the Recurrence
 * sent in requests.
 */
public class Rule implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    @JsonProperty
    private String frequency;

    @JsonProperty
    private int interval;

    @JsonProperty
    private int count;

    @JsonProperty
    private String startsAt;

    @JsonProperty
    private String endsAt;

    public Rule() {
    }

    /**
     * Read order must match writeToParcel.
     */
    public Rule(Parcel in) {
        // The parcel order is frequency, startsAt, endsAt, interval, count, which is not the order
        // the fields are declared in. Only the sequence shared with writeToParcel matters.
        frequency = in.readString();
        startsAt = in.readString();
        endsAt = in.readString();
        interval = in.readInt();
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(frequency);
        dest.writeString(startsAt);
        dest.writeString(endsAt);
        dest.writeInt(interval);
        dest.writeInt(count);
    }

    @Override
    public String toString() {
        // With interval 2, count 0 and a null endsAt, the output contains "interval=2, count=0,
        // startsAt=..., endsAt=null}". Any null string prints as null.
        return "rule: { frequency:" + frequency + ", interval=" + interval + ", count=" + count
                + ", startsAt=" + startsAt + ", endsAt=" + endsAt + "}";
    }

    public static final Creator<Rule> CREATOR = new Creator<Rule>() {
        @Override
        public Rule createFromParcel(Parcel in) {
            return new Rule(in);
        }

        @Override
        public Rule[] newArray(int size) {
            return new Rule[size];
        }
    };
}
