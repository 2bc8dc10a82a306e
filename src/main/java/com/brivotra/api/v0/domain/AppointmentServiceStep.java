/*
 * One step of an appointment's service, with a name, a type, a duration and the ids of the
 * resources it uses. The type is kept as a lowercase string as it arrives in JSON. type() maps it
 * back to the StepType enum, and setType(StepType) turns an enum value into that string form. The
 * step can also be written to and rebuilt from an Android Parcel. Both sides use the same field
 * order.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppointmentServiceStep implements Serializable, Parcelable {

    public static final String EXTRA_APPOINTMENT_SEVICE_STEP = "APPOINTMENTSERVICESTEP";

    public static final String EXTRA_POSITION = "POSITION";

    public static final String EXTRA_CAN_EDIT_TYPE = "CANEDITTYPE";

    /**
     * Each lowercased constant name is the string form stored in the type field, for example WORK
     * is stored as "work". UNKNOWN is the fallback for any other string.
     */
    public static enum StepType {
        PRE_PROCESSING, WORK, BREAK, POST_PROCESSING, UNKNOWN
    }

    private static final long serialVersionUID = 0L;
    @JsonProperty
    private String name;
    @JsonProperty
    private String type;
    @JsonProperty
    private long duration;
    @JsonProperty
    private List<String> resourceIds = new ArrayList<String>();

    public AppointmentServiceStep() {
        super();
    }

    /**
     * Stores the type string exactly as given, with no lowercasing.
     */
    @Deprecated
    public AppointmentServiceStep(String name, String type, long duration, List<String> resourceIds) {
        super();
        this.name = name;
        this.type = type;
        this.duration = duration;
        this.resourceIds = resourceIds;
    }

    /**
     * Routes the type through setType(StepType), so the stored string is always the lowercased
     * constant name.
     */
    public AppointmentServiceStep(String name, StepType type, long duration, List<String> resourceIds) {
        super();
        this.name = name;
        setType(type);
        this.duration = duration;
        this.resourceIds = resourceIds;
    }

    public String getName() {
        // A missing name reads as an empty string, so callers can use it without a null check.
        return name == null? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    /**
     * Compares ignoring case. For example, "Pre_Processing" gives PRE_PROCESSING, while null or
     * "lunch" gives UNKNOWN.
     */
    public StepType type() {
        for(StepType type : StepType.values()) {
            if(type.name().equalsIgnoreCase(this.type)) return type;
        }
        return StepType.UNKNOWN;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType(StepType type) {
        // Lowercasing with Locale.ROOT keeps the 'I' in names like PRE_PROCESSING from becoming a
        // dotless 'ı' under Turkish-like default locales.
        this.type = (type.name().toLowerCase(Locale.ROOT));
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<String> getResourceIds() {
        return resourceIds;
    }

    public void setResourceIds(List<String> resourceIds) {
        this.resourceIds = resourceIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeLong(duration);
        dest.writeStringList(resourceIds);
    }

    public static final Creator<AppointmentServiceStep> CREATOR = new Creator<AppointmentServiceStep>() {
        @Override
        public AppointmentServiceStep createFromParcel(Parcel in) {
            return new AppointmentServiceStep(in);
        }

        @Override
        public AppointmentServiceStep[] newArray(int size) {
            return new AppointmentServiceStep[size];
        }
    };

    public AppointmentServiceStep(Parcel in) {
        name = in.readString();
        type = in.readString();
        duration = in.readLong();
        resourceIds = in.createStringArrayList();
    }

    /**
     * This is a plain narrowing cast. Durations above Integer.MAX_VALUE wrap around: for example,
     * 2147483648 becomes -2147483648.
     */
    public int getDurationAsInteger() {
        return (int) duration;
    }
}
