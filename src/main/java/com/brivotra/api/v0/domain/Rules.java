/*
 * Holds an ordered list of Rule objects that can cross Android component boundaries as a Parcel.
 * The list is written and read back as one typed list, and toString renders the whole list on a
 * single line.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class Rules extends ArrayList<Rule> implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    public final static Creator<Rules> CREATOR = new Creator<Rules>() {
        @Override
        public Rules createFromParcel(Parcel source) {
            return new Rules(source);
        }

        @Override
        public Rules[] newArray(int size) {
            return new Rules[size];
        }
    };

    public Rules() {
        super();
    }

    public Rules(Parcel source) {
        source.readTypedList(this, Rule.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("rules: [");
        // i marks the first element so the separator goes only between rules: two rules a and b
        // give "rules: [a, b ]", and an empty list gives "rules: [ ]".
        int i = 0;
        for (Rule rule : this) {
            if (i != 0) {
                b.append(", ");
            }
            b.append(rule.toString());
            i++;
        }
        return b.append(" ]").toString();
    }
}
