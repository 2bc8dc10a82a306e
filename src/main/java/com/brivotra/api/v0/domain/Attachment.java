/*
 * Holds one attachment record bound from JSON by Jackson and copied across Parcels. The Parcel
 * constructor and writeToParcel handle the same five fields in the same order (filename, url, id,
 * label, deletable), so changing one requires changing the other.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Attachment implements Serializable, Parcelable {
    private static final long serialVersionUID = 8262930273095191849L;

    public static final String EXTRA_ATTACHMENT = "extraAttachment";

    @JsonProperty("filename")
    private String filename;

    @JsonProperty("url")
    private String url;

    @JsonProperty("id")
    private String id;

    @JsonProperty("attachment_label")
    private String attachmentLabel;

    /**
     * Without an explicit name, Jackson applies its own naming to this field; the value stays
     * false when the property is absent.
     */
    @JsonProperty
    private boolean deletable;

    public Attachment() {
    }

    public Attachment(Parcel parcel) {
        filename = parcel.readString();
        url = parcel.readString();
        id = parcel.readString();
        attachmentLabel = parcel.readString();
        // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        deletable = parcel.readByte() != 0;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAttachmentLabel(String attachmentLabel) {
        this.attachmentLabel = attachmentLabel;
    }

    public boolean getDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public String getAttachmentLabel() {
        return attachmentLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filename);
        dest.writeString(url);
        dest.writeString(id);
        dest.writeString(attachmentLabel);
        // Last field written, matching the last one read in the Parcel constructor.
        dest.writeByte((byte) (deletable ? 1 : 0));
    }

    /**
     * Lets Parcel readers such as Attachments rebuild instances through the Parcel constructor.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel parcel) {
            return new Attachment(parcel);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
