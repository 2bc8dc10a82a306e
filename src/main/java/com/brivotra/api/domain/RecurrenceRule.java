/*
 * Describes a repeating schedule with a start, interval, frequency, end and count, bound to JSON
 * by snake_case keys. The nested Frequency enum converts to and from lowercase API strings for
 * Jackson, but parceling stores it by ordinal. The nullable Integers and the enum are encoded so
 * that null survives a parcel round trip.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.brivotra.api.querybuilders.ApiAttribute;

import java.util.HashMap;
import java.util.Map;

public class RecurrenceRule implements Parcelable {

    public enum Frequency {
        DAILY,
        WEEKLY,
        MONTHLY;

        /**
         * One table serves both directions: string to constant in forValue, and constant to string
         * in toValue. Its capacity of 3 matches the three constants.
         */
        private static Map<String, Frequency> frequencyMap
                = new HashMap<String, Frequency>(3);

        static {
            frequencyMap.put("daily", DAILY);
            frequencyMap.put("weekly", WEEKLY);
            frequencyMap.put("monthly", MONTHLY);
        }

        @JsonCreator
        public static Frequency forValue(String value) {
            // Exact, case-sensitive lookup: an unknown or differently cased value such as "Weekly"
            // yields null rather than an exception.
            return frequencyMap.get(value);
        }

        @JsonValue
        public String toValue() {
            // Reverse lookup that scans the three entries; for example, WEEKLY finds the key
            // "weekly". Null is returned only when a constant has no map entry.
            for (Map.Entry<String, Frequency> entry : frequencyMap.entrySet()) {
                if (entry.getValue() == this) {
                    return entry.getKey();
                }
            }
            return null;
        }
    }

    public static final Parcelable.Creator<RecurrenceRule> CREATOR = new Parcelable.Creator<RecurrenceRule>() {
        @Override
        public RecurrenceRule createFromParcel(Parcel source) {
            return new RecurrenceRule(source);
        }

        @Override
        public RecurrenceRule[] newArray(int size) {
            return new RecurrenceRule[size];
        }
    };

    @JsonProperty(value = "starts_at")
    @ApiAttribute(value = "starts_at")
    private String startsAt;

    @JsonProperty(value = "interval")
    @ApiAttribute(value = "interval")
    private Integer interval;

    @JsonProperty(value = "frequency")
    @ApiAttribute(value = "frequency")
    private Frequency frequency;

    @JsonProperty(value = "ends_at")
    @ApiAttribute(value = "ends_at")
    private String endsAt;

    @JsonProperty(value = "count")
    @ApiAttribute(value = "count")
    private Integer count;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startsAt);
        dest.writeValue(this.interval);
        // A null frequency is written as -1 and any other as its ordinal, e.g. WEEKLY as 1.
        // Reordering the constants changes which constant a written index means.
        dest.writeInt(this.frequency == null ? -1 : this.frequency.ordinal());
        dest.writeString(this.endsAt);
        dest.writeValue(this.count);
    }

    public RecurrenceRule() {
    }

    protected RecurrenceRule(Parcel in) {
        this.startsAt = in.readString();
        this.interval = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpFrequency = in.readInt();
        // Reverses the write: -1 restores null, and any other value indexes values().
        this.frequency = tmpFrequency == -1 ? null : Frequency.values()[tmpFrequency];
        this.endsAt = in.readString();
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
