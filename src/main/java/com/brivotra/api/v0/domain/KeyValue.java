/*
 * Holds one labelled string pair, bound by Jackson through its two annotated fields and copied
 * across Parcels.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class KeyValue implements Serializable, Parcelable {
	private static final long serialVersionUID = 8590223340054200468L;

	@JsonProperty
	private String humanKey;

	@JsonProperty
	private String value;

	public KeyValue() {
	}

	public KeyValue(final Parcel in) {
		// Read order must match writeToParcel, humanKey first and then value, because Parcel
		// fields carry no names; swapping either side would exchange the two strings.
		humanKey = in.readString();
		value = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(humanKey);
		dest.writeString(value);
	}

	public String getHumanKey() {
		return humanKey;
	}

	public void setHumanKey(String humanKey) {
		this.humanKey = humanKey;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Lets Parcel readers rebuild instances through the Parcel constructor.
	 */
	public static final Parcelable.Creator<KeyValue> CREATOR = new Parcelable.Creator<KeyValue>() {
		@Override
		public KeyValue createFromParcel(final Parcel source) {
			return new KeyValue(source);
		}

		@Override
		public KeyValue[] newArray(final int size) {
			return new KeyValue[size];
		}
	};
}
