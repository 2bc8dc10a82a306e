/*
 * Holds a group, a list of sender groups and an added-at timestamp as a "participants" resource;
 * the group and senders come from JSON:API relationships. Groups are typed only as the Group
 * interface, so static helpers classify a Group by its type() string and cast it to a concrete
 * class. Callers first test with an is... method and then cast with the matching getGroupAs...
 * method. Parceling carries only addedAt and senders.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.domain.v1.AppointmentV1;
import com.brivotra.api.domain.v1.CustomerV1;
import com.brivotra.api.querybuilders.ApiAttribute;

import java.util.ArrayList;
import java.util.List;

@Type(Participant.TYPE)
public class Participant extends ApiModel implements Parcelable {
    public static final String TYPE = "participants";

    public static final Parcelable.Creator<Participant> CREATOR = new Parcelable.Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel source) {
            return new Participant(source);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };

    @JsonProperty
    @Relationship("group")
    @ApiAttribute
    Group group;

    @JsonProperty
    @ApiAttribute("added_at")
    String addedAt;

    @JsonProperty
    @Relationship("senders")
    @ApiAttribute
    List<Group> senders;

    public Group getGroup() {
        return group;
    }

    public List<Group> getSenders() {
        return senders;
    }

    public static boolean isCustomer(final Group g) {
        // A null group is never a customer. Matching uses the exact, case-sensitive type string.
        if (g == null) return false;
        return "customers".equals(g.type());
    }

    public static boolean isMerchant(final Group g) {
        if (g == null) return false;
        // Compares against Merchant.TYPE rather than a literal, so it follows that constant.
        return Merchant.TYPE.equals(g.type());
    }

    public static boolean isAppointment(final Group g) {
        if (g == null) return false;
        return "appointments".equals(g.type());
    }

    public static boolean isMerchantAccount(final Group g) {
        if (g == null) return false;
        return "merchant_accounts".equals(g.type());
    }

    public static CustomerV1 getGroupAsCustomer(final Group g) {
        return groupAs(g, CustomerV1.class);
    }

    public static AppointmentV1 getGroupAsAppointmentV1(final Group g) {
        return groupAs(g, AppointmentV1.class);
    }

    public static MerchantAccount getGroupAsMerchantAccount(final Group g) {
        return groupAs(g, MerchantAccount.class);
    }

    public static Merchant getGroupAsMerchant(final Group g) {
        return groupAs(g, Merchant.class);
    }

    /**
     * The cast is unchecked, and because of erasure nothing is checked here. The check happens
     * where the result gets a concrete type: for example, getGroupAsMerchant given a customer
     * group throws ClassCastException, while a null group comes back as null. clazz only fixes T.
     */
    @SuppressWarnings("unchecked")
    public static <T> T groupAs(final Group g, final Class<T> clazz) {
        return (T) g;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes addedAt and then senders. The group is not written, so a Participant rebuilt from
        // a parcel has a null group.
        dest.writeString(this.addedAt);
        // Each sender goes through writeValue, so every element must be a type that Parcel can
        // write, such as a Parcelable Merchant.
        dest.writeList(this.senders);
    }

    public String getAddedAt() {
        return addedAt;
    }

    public void setAddedAt(String addedAt) {
        this.addedAt = addedAt;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setSenders(List<Group> senders) {
        this.senders = senders;
    }

    public Participant() {
    }

    protected Participant(Parcel in) {
        this.addedAt = in.readString();
        // readList needs an existing list to fill; the Group class loader lets Parcelable sender
        // classes be resolved.
        this.senders = new ArrayList<Group>();
        in.readList(this.senders, Group.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
