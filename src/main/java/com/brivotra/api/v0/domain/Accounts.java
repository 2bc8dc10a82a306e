/*
 * A list of Account objects that implements Android's Parcelable, with a CREATOR to rebuild it
 * from a Parcel, and is also marked Serializable for Java serialization.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class Accounts extends ArrayList<Account> implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public Accounts() {
        super();
    }

    protected Accounts(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this factory to create instances when unparcelling; createFromParcel hands the
     * Parcel to the protected constructor.
     */
    public static final Creator<Accounts> CREATOR = new Creator<Accounts>() {
        @Override
        public Accounts createFromParcel(Parcel in) {
            return new Accounts(in);
        }

        @Override
        public Accounts[] newArray(int size) {
            return new Accounts[size];
        }
    };

}
