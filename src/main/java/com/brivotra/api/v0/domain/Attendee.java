/*
 * Represents an attendee bound from JSON by Jackson and passed between components as a Parcelable,
 * with display helpers derived from the name and contact fields. calcNames builds two cached
 * strings, a readable name that includes the title and a full name of first and last name only,
 * each passed through WordUtils.capitalizeFully. The name getters fill these caches lazily.
 * Equality and hashing depend only on the uuid, compared without regard to case.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.util.WordUtils;

import java.util.Locale;

public class Attendee implements Parcelable {
    public static final String EXTRA_ATTENDEE = "extra_attendee";

    // JSONProperty Objects
    @JsonProperty
    private String id;
    @JsonProperty
    private String uuid;
    @JsonProperty
    private String title;
    @JsonProperty
    private String first_name;
    @JsonProperty
    private String last_name;
    @JsonProperty
    private String email;
    @JsonProperty
    private String mobile;
    @JsonProperty
    private boolean deleted;
    /**
     * Excluded from JSON and not part of the Parcel format, so it is only set through
     * setAttachments and is null after unparcelling.
     */
    @JsonIgnore
    private Attachments attachments;

    // Member Objects
    @JsonIgnore
    private String readable_name;
    @JsonIgnore
    private String full_name;

    public Attendee() {
        //Intentionally left blank
    }

    public Attendee(Parcel in) {
        id = in.readString();
        uuid = in.readString();
        title = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        email = in.readString();
        mobile = in.readString();
        deleted = in.readByte() != 0;
        // Clears the caches and recomputes them at once so the names match the unparcelled fields.
        readable_name = null;
        full_name = null;
        calcNames();
    }

    public static final Creator<Attendee> CREATOR = new Creator<Attendee>() {
        @Override
        public Attendee createFromParcel(final Parcel source) {
            return new Attendee(source);
        }

        @Override
        public Attendee[] newArray(final int size) {
            return new Attendee[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(final String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(final String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(final String mobile) {
        this.mobile = mobile;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(final boolean deleted) {
        this.deleted = deleted;
    }

    public Attachments getAttachments() {
        return attachments;
    }

    public void setAttachments(Attachments attachments) {
        this.attachments = attachments;
    }

    @JsonIgnore
    public Character getNameTileChar() {
        // Computes the names on first use only. The char is upper-cased here whatever the full
        // name holds, and a null or empty full name yields a space, for example when first and
        // last name are both null.
        if (full_name == null) {
            calcNames();
        }
        if (!TextUtils.isEmpty(full_name)) {
            return Character.toUpperCase(full_name.charAt(0));
        }
        return ' ';
    }


    @JsonIgnore
    public String getFullNameSafe() {
        // Recomputes on every call, unlike the other name getters, so it reflects setter changes
        // made after the caches were filled.
        calcNames();
        return full_name;
    }

    @JsonIgnore
    public String getReadable_name() {
        if (readable_name == null) {
            calcNames();
        }
        return readable_name;
    }

    @JsonIgnore
    public String getPhoneEmailString() {
        // Joins mobile and email with a comma only when both are non-empty: mobile "M" and email
        // "E" give "M, E", only an email gives "E", and neither gives an empty string.
        final StringBuilder sb = new StringBuilder();
        final String mobile = getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            sb.append(mobile);
        }
        final String email = getEmail();
        if (!TextUtils.isEmpty(email)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(email);
        }
        return sb.toString();
    }

    private void calcNames() {
        // readable name: "[title ][first_name ][last_name]"
        String nameStr = "";
        if (getTitle() != null) {
            nameStr += getTitle();
        }
        // A space follows the title whenever one was added; with title "Dr" and no first or last
        // name the string is "Dr " with a trailing space.
        if (nameStr.length() > 0) {
            nameStr += " ";
        }
        if (first_name != null) {
            nameStr += first_name;
        }
        // Separator only when both names exist: first "Anna" with last null gives "Anna"; title
        // "Dr", first null and last "Smith" give "Dr Smith".
        if (first_name != null && last_name != null) {
            nameStr += " ";
        }
        if (last_name != null) {
            nameStr += getLast_name();
        }
        readable_name = WordUtils.capitalizeFully(nameStr);

        // The full name omits the title, so it is built from an empty string when only a title is
        // set.
        String nameStrFull = "";
        if (getFirst_name() != null) {
            nameStrFull += getFirst_name();
        }
        if (getFirst_name() != null && getLast_name() != null) {
            nameStrFull += " ";
        }
        if (getLast_name() != null) {
            nameStrFull += getLast_name();
        }
        full_name = WordUtils.capitalizeFully(nameStrFull);
    }


    public boolean customerCanMessage() {
        // True with a non-empty email, or otherwise when customerCanCall finds a non-empty mobile.
        return (email != null && !email.isEmpty()) || customerCanCall();
    }

    public boolean customerCanCall() {
        return mobile != null && !mobile.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Attendee) {
            String otherUuid = ((Attendee) o).uuid;
            // Attendees without a uuid never compare equal, not even to themselves; otherwise
            // uuids "AB" and "ab" match.
            return otherUuid != null && this.uuid != null && otherUuid.equalsIgnoreCase(this.uuid);
        }
        return false;
    }

    /**
     * A null uuid hashes to -1; Locale.ROOT keeps the lower-casing independent of the device
     * locale, so the same uuid hashes alike everywhere.
     */
    @Override
    public int hashCode() {
        // case-insensitive to match equals()
        return uuid != null ? uuid.toLowerCase(Locale.ROOT).hashCode() : -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Field order here must match the Parcel constructor; the cached names are not written but
        // recomputed on read.
        dest.writeString(id);
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeByte((byte) (deleted ? 1 : 0));
    }

}
