/*
 * Carries a customer's attachment listing, keyed by customer id and UUID, so it can be bound from
 * JSON and also passed between Android components as a Parcelable or Serializable. Jackson fills
 * the three annotated fields directly. The Parcel path runs through writeToParcel and the Parcel
 * constructor, which must agree on field order.
 */
package com.brivotra.api.v0.domain.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.domain.Attachments;

import java.io.Serializable;

public class AttachmentsResponse implements Parcelable,Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty
    private String customerUuid;

    @JsonProperty
    private String customerId;

    @JsonProperty
    private Attachments attachmentsInfo;

    public Attachments getAttachmentsInfo() {
        return attachmentsInfo;
    }

    public void setAttachmentsInfo(Attachments attachmentsInfo) {
        this.attachmentsInfo = attachmentsInfo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    /**
     * No-argument constructor that lets Jackson create the object before it fills the fields.
     */
    public AttachmentsResponse(){}

    /**
     * Reads values in the same order writeToParcel writes them, customerId, attachmentsInfo then customerUuid;
     * reordering either side corrupts the object.
     */
    public AttachmentsResponse(Parcel in) {
        customerId = in.readString();
        // The Attachments class loader lets the Parcel rebuild the nested object.
        attachmentsInfo = in.readParcelable(Attachments.class.getClassLoader());
        customerUuid = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android calls createFromParcel to rebuild an instance
     * and newArray to allocate typed arrays.
     */
    public static final Creator<AttachmentsResponse> CREATOR = new Creator<AttachmentsResponse>() {
        public AttachmentsResponse createFromParcel(Parcel in) {
            return new AttachmentsResponse(in);
        }

        public AttachmentsResponse[] newArray(int size) {
            return new AttachmentsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerId);
        dest.writeParcelable(attachmentsInfo,flags);
        dest.writeString(customerUuid);
    }
}
