package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.util.ISO8601;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/**
 * <p>
 * Domain class for recurrence.
 * </p>
 * <p>
 * How to use:
 * <ul>
 * <li>
 * <strong>frequency</strong>: how often you want it to repeat
 * <ul>
 * <li><code>DAILY</code>: once a day</li>
 * <li><code>WEEKLY</code>: once a week</li>
 * <li><code>MONTHLY</code>: once a month</li>
 * </ul>
 * </li>
 * <li><strong>interval</strong>: How often the frequency should repeat</li>
 * <li><strong>count</strong>: How many times you want the rule to repeat</li>
 * <li><strong>startsAt</strong>: The date the rule should start, as an ISO 8601 string</li>
 * <li><strong>endsAt</strong>: The date the rule should end, as an ISO 8601 string</li>
 * </ul>
 * </p>
 */
public class Recurrence implements Parcelable, Serializable {

    /**
     * Frequency enum for recurrence rules.
     */
    public enum Frequency {
        DAILY, WEEKLY, MONTHLY
    }

    public static final String DAILY = "daily";

    public static final String WEEKLY = "weekly";

    public static final String MONTHLY = "monthly";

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

    public static final Creator<Recurrence> CREATOR = new Creator<Recurrence>() {
        @Override
        public Recurrence createFromParcel(Parcel source) {
            return new Recurrence(source);
        }

        @Override
        public Recurrence[] newArray(int size) {
            return new Recurrence[size];
        }
    };

    /**
     * Nulls endsAt so the rule is left without an end date.
     */
    public void clearEndsAt() {
        endsAt = null;
    }

    public Recurrence() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: frequency, startsAt, endsAt,
     * interval, count. Reordering either side silently shifts values between fields.
     */
    public Recurrence(Parcel source) {
        frequency = source.readString();
        startsAt = source.readString();
        endsAt = source.readString();
        interval = source.readInt();
        count = source.readInt();
    }

    public String getFrequency() {
        return frequency;
    }

    /**
     * Matches the stored string case-insensitively against the enum names, so "weekly" and
     * "WEEKLY" both give WEEKLY. Returns null when frequency is null or matches no constant.
     */
    public Frequency frequency() {
        for (Frequency f : Frequency.values()) {
            if (f.name().equalsIgnoreCase(frequency)) {
                return f;
            }
        }
        return null;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setFrequency(Frequency frequency) {
        // Stores the lowercase form, e.g. WEEKLY becomes "weekly", matching the
        // DAILY/WEEKLY/MONTHLY string constants.
        this.frequency = frequency.name().toLowerCase(Locale.ROOT);
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStartsAt() {
        return startsAt;
    }

    public Calendar getStartsAtAsCalendar() {
        return ISO8601.toCalendar(startsAt);
    }

    public void setStartsAt(String startsAt) {
        this.startsAt = startsAt;
    }

    public String getEndsAt() {
        return endsAt;
    }

    public Calendar getEndsAtAsCalendar() {
        return ISO8601.toCalendar(endsAt);
    }

    public void setEndsAt(String endsAt) {
        this.endsAt = endsAt;
    }

    public void setEndsAt(Calendar endsAt) {
        this.endsAt = ISO8601.fromCalendar(endsAt);
    }

    @JsonIgnore
    @Override
    public int describeContents() {
        return 0;
    }

    @JsonIgnore
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(frequency);
        dest.writeString(startsAt);
        dest.writeString(endsAt);
        dest.writeInt(interval);
        dest.writeInt(count);
    }

    @JsonIgnore
    @Override
    public String toString() {
        // Diagnostic text only; the separators are uneven, so nothing should parse this output.
        StringBuilder b = new StringBuilder();
        b.append("rule: { frequency:").append(frequency).append(", interval=").append(interval).append("count:")
                .append(count).append(", startsAt=").append(startsAt).append(", endsAt=")
                .append(endsAt).append("}");
        return b.toString();
    }
}
