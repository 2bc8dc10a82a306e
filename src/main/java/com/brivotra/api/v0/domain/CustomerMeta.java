/*
 * Carries paging information and a map of named float scores, bound by Jackson and copied across
 * Parcels. The Parcel constructor reads the three page counts and then the score map in the order
 * writeToParcel writes them. isFirstPage and hasMorePages derive paging state from the current and
 * total page counts.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;

public class CustomerMeta implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;

	@JsonProperty
	private int currentPage, totalPages, perPage;

	@JsonProperty
	private HashMap<String, Float> scores;

	public CustomerMeta(Parcel in) {
		currentPage = in.readInt();
		totalPages = in.readInt();
		perPage = in.readInt();
		// The map travels as a Java-serialized object, so the cast back to HashMap matches the
		// type writeToParcel stored.
		scores = (HashMap<String, Float>)in.readSerializable();
	}
	
	public CustomerMeta(){}

	public boolean isFirstPage() {
		// Only page 1 counts as first; a new instance has currentPage 0 and returns false.
		return currentPage == 1;
	}
	
	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public int getPerPage() {
		return perPage;
	}

	public void setPerPage(int perPage) {
		this.perPage = perPage;
	}

	public HashMap<String, Float> getScores() {
		return scores;
	}

	public void setScores(HashMap<String, Float> scores) {
		this.scores = scores;
	}

	public boolean hasMorePages() {
		// Page 2 of 3 gives true and page 3 of 3 gives false; with both counts at their default 0
		// the result is false.
		return currentPage < totalPages;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.currentPage);
		dest.writeInt(this.totalPages);
		dest.writeInt(this.perPage);
		dest.writeSerializable(this.scores);
	}

	public static final Creator<CustomerMeta> CREATOR = new Creator<CustomerMeta>() {
		@Override
		public CustomerMeta createFromParcel(Parcel source) {
			return new CustomerMeta(source);
		}

		@Override
		public CustomerMeta[] newArray(int size) {
			return new CustomerMeta[size];
		}

	};
}
