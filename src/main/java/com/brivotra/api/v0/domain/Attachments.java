/*
 * A Parcelable, serializable list of Attachment that writes its elements with writeTypedList and
 * rebuilds them through Attachment.CREATOR; the copy constructor builds one from any collection of
 * attachments.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class Attachments extends ArrayList<Attachment> implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public static final String EXTRA_ATTACHMENTS = "extraAttachments";

    public Attachments() {
    }

    public Attachments(Parcel in) {
        // Appends the parcelled elements to this new, empty list in their written order.
        in.readTypedList(this, Attachment.CREATOR);
    }

    public Attachments(Collection<? extends Attachment> collection) {
        // Copies the elements into this list in the collection's iteration order.
        super(collection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this);
    }

    public static final Creator<Attachments> CREATOR = new Creator<Attachments>() {
        @Override
        public Attachments createFromParcel(Parcel in) {
            return new Attachments(in);
        }

        @Override
        public Attachments[] newArray(int size) {
            return new Attachments[size];
        }
    };
}
