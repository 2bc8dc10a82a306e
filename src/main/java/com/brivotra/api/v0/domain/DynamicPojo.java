/*
 * Holds arbitrary JSON properties as ordered string-keyed entries: Jackson passes each property to
 * set through the any-setter, the any-getter any() exposes this same map for writing, and the
 * Parcel support writes and reads the whole map.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicPojo<T> extends LinkedHashMap<String, T> implements Parcelable, Serializable {

	private static final long serialVersionUID = 1062639653483918218L;

	public DynamicPojo() {}

	public DynamicPojo(final Parcel in) {
		// Uses this class's loader to resolve the types of the parcelled values before copying
		// them into this map.
		putAll(in.readHashMap(DynamicPojo.class.getClassLoader()));
	}

	@JsonAnySetter
	public void set(String key, T value) {
		put(key, value);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeMap(this);
	}

    @JsonAnyGetter
    public Map<String, T> any() {
        return this;
    }

	public static final Parcelable.Creator<DynamicPojo> CREATOR = new Parcelable.Creator<DynamicPojo>() {
		@Override
		public DynamicPojo createFromParcel(final Parcel source) {
			return new DynamicPojo<>(source);
		}

		@Override
		public DynamicPojo[] newArray(final int size) {
			return new DynamicPojo[size];
		}
	};
}
