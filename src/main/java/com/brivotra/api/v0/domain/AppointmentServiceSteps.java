/*
 * The ordered list of service steps of an appointment. It can gather the resource ids used across
 * all steps without repeats. It travels through an Android Parcel as a typed list, with each step
 * written and rebuilt by AppointmentServiceStep's own Parcelable code.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class AppointmentServiceSteps extends ArrayList<AppointmentServiceStep> implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public AppointmentServiceSteps() {
        super();
    }

    public AppointmentServiceSteps(int initialCapacity) {
        super(initialCapacity);
    }

    public AppointmentServiceSteps(Collection<? extends AppointmentServiceStep> collection) {
        super(collection);
    }

    /**
     * CreatesList of unique resourceIds from AppointmentServiceStep list
     */
    public List<String> resourceIdsListFromStepsNoDuplicates() {

        List<String> resourceIds = new ArrayList<String>();
        // An empty step list returns a fresh empty list rather than null.
        if (isEmpty())
            return resourceIds;

        // make set so no duplicate resourceId
        HashSet<String> resourceIdsNoDuplicate = new HashSet<String>();

        // get resources ids from every step, add to uniques set
        for (AppointmentServiceStep appointmentServiceStep : this) {
            List<String> resourceIdsInStep = appointmentServiceStep.getResourceIds();
            // Steps with null or empty resource lists are skipped, so a null list never reaches
            // addAll.
            if (resourceIdsInStep == null || resourceIdsInStep.isEmpty())
                continue;
            resourceIdsNoDuplicate.addAll(resourceIdsInStep);
        }

        // fill output list from no duplicate resources set
        for (String string : resourceIdsNoDuplicate) {
            resourceIds.add(string);
        }
        return resourceIds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list size and then each step through AppointmentServiceStep.writeToParcel.
        // The Parcel constructor reads it back with the matching CREATOR.
        dest.writeTypedList(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppointmentServiceSteps> CREATOR = new Creator<AppointmentServiceSteps>() {
        @Override
        public AppointmentServiceSteps createFromParcel(Parcel in) {
            return new AppointmentServiceSteps(in);
        }

        @Override
        public AppointmentServiceSteps[] newArray(int size) {
            return new AppointmentServiceSteps[size];
        }
    };

    /**
     * Fills this list in place, rebuilding each step through AppointmentServiceStep.CREATOR.
     */
    public AppointmentServiceSteps(Parcel in) {
        super();
        in.readTypedList(this, AppointmentServiceStep.CREATOR);
    }
}
