/*
 * An appointment as delivered by the API and shown in the UI. Jackson fills the annotated fields.
 * Methods derive display and permission facts from them: a State from acceptedState plus
 * actionRequiredBy, accept, reject and move rules, the required capacity from the additional
 * information, and formatted day strings. The appointment's start and end for display come from
 * completeDatetime and completeDatetimeEnd. It can also travel between Android components as a
 * Parcelable. There the constructor must read the fields in exactly the order writeToParcel writes
 * them.
 */
package com.brivotra.api.v0.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.util.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Appointment implements Serializable, Parcelable {

    public static final int SECTION_HEADER = 3;

    public static final int REQUEST_EDIT_APPOINTMENT = 2;

    public static final String EXTRA_APPOINTMENT_ID = "extra_appointmentID";
    public static final String EXTRA_APPOINTMENT = "extra_appointment";


    /**
     * These are the integer codes stored in acceptedState. Code compares them through getValue()
     * rather than holding the enum itself.
     */
    public enum AcceptedState {
        ACCEPTEDSTATE_PENDING(10),
        ACCEPTEDSTATE_ACCEPTED(11),
        ACCEPTEDSTATE_CANCELLED(12);

        private int acceptedState;

        AcceptedState(int acceptedState) {
            this.acceptedState = acceptedState;
        }

        public int getValue() {
            return this.acceptedState;
        }
    }

    /**
     * These are the integer codes stored in actionRequiredBy: 0 means nobody, 1 the merchant, 2
     * the customer.
     */
    public enum ActionRequired {
        ACTIONREQUIRED_NO_ACTION_REQUIRED(0),
        ACCEPTEDSTATE_MERCHANT_ACTION_REQUIRED(1),
        ACCEPTEDSTATE_CUSTOMER_ACTION_REQUIRED(2);

        private int actionRequired;

        ActionRequired(int actionRequired) {
            this.actionRequired = actionRequired;
        }

        public int getValue() {
            return this.actionRequired;
        }
    }

    /**
     * The State is never stored. getState() computes it from acceptedState and actionRequiredBy.
     */
    public enum State {
        STATE_TAKES_PLACE(1001),
        STATE_OPEN_REQUEST(1002),
        STATE_PROPOSED_ALTERNATIVE(1003);

        private int state;

        State(int state) {
            this.state = state;
        }

        public int getValue() {
            return this.state;
        }
    }
    private static final long serialVersionUID = 8272930273095191855L;

    /**
     * These hold the same codes as ActionRequired's merchant (1) and customer (2) values. They are
     * used only by the isActionRequiredBy* checks.
     */
    private static int ACTION_REQUIRED_BY_MERCHANT = 1;
    private static int ACTION_REQUIRED_BY_CUSTOMER = 2;

    private String displayText = null;

    @JsonProperty
    private String occurrenceId;

    @JsonProperty
    private int acceptedState;
    @JsonProperty
    private String id;
    @JsonProperty
    private int preDuration;
    @JsonProperty
    private int postDuration;
    @JsonProperty
    private int duration;
    @JsonProperty
    private int actionRequiredBy;
    @JsonProperty
    private Date datetime;
    @JsonProperty
    private Date datetimeEnd;
    @JsonProperty
    private Date completeDatetime;
    @JsonProperty
    private Date completeDatetimeEnd;
    @JsonProperty
    private Attendee customer;
    @JsonProperty
    private String humanState;
    @JsonProperty
    private String humanPrice;
    @JsonProperty
    private AdditionalInformation humanAdditionalInformation;
    @JsonProperty
    private Attachments attachmentsInfo;
    @JsonProperty
    private String uuid;
    @JsonProperty
    private MinimalServices services;
    @JsonProperty
    private Resources resources;
    /**
     * The stored value may lack a leading '#'. getColor() adds it and writes it back to this
     * field.
     */
    @JsonProperty
    private String color = null;
    /**
     * Starts as an empty list, so the getter returns non-null unless a setter or the Parcel sets
     * it otherwise.
     */
    @JsonProperty
    private List<String> participatingAccountIds = new ArrayList<String>();
    @JsonProperty
    private Rules rules;
    /**
     * Defaults to true. When false, isEditable() returns false whatever the accepted state is.
     */
    @JsonProperty
    private boolean oneOff = true;
    @JsonProperty
    private AppointmentServiceSteps steps;

    public Appointment() {

    }

    /**
     * Builds a one-minute accepted appointment at the given time. The index is appended to the
     * epoch millis to form the id. For example, time 5000 ms and index 3 give id "50003", with the
     * end at 65000 ms. Both the plain and the complete date pairs get the same values.
     */
    public Appointment(int index, Date time) {
        this.datetime = time;
        this.completeDatetime = time;
        this.datetimeEnd = new Date(time.getTime() + 60000);
        this.completeDatetimeEnd = new Date(time.getTime() + 60000);
        this.id = time.getTime() + "" + index;
        customer = new Attendee();

        setAcceptedState(AcceptedState.ACCEPTEDSTATE_ACCEPTED.getValue());
    }

    public boolean isActionRequiredByCustomer() {
        return (actionRequiredBy == ACTION_REQUIRED_BY_CUSTOMER);
    }

    public boolean isActionRequiredByMerchant() {
        return (actionRequiredBy == ACTION_REQUIRED_BY_MERCHANT);
    }

    /**
     * Reads completeDatetime, not datetime. A new Calendar is built on each call, so the caller
     * may change it freely.
     */
    @JsonIgnore
    public Calendar getStartDateAsCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.completeDatetime);
        return calendar;
    }

    @JsonIgnore
    public Calendar getEndDateAsCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.completeDatetimeEnd);
        return calendar;
    }

    /**
     * Cuts humanState at its first dot. For example, "accepted.by_customer" gives "accepted", and
     * a value with no dot comes back whole.
     */
    public String getHumanStateShort() {
        String humanStateShort = this.humanState;
        if (this.humanState.indexOf('.') != -1) {
            humanStateShort = this.humanState.substring(0, this.humanState.indexOf('.'));
        }
        return humanStateShort;
    }

    /**
     * Return the required capability as string. This avoids a crash in the UI
     * when the value in additionalInformation is a mix of String and numbers
     * (like "2 people at minimum").
     *
     * @return The required number of capability as string, if it was set and
     * only a number.
     */
    private String getRequiredPeopleNumberAsString() {

        // Guards both a missing information map and a missing capacity entry before the value is
        // read.
        if (humanAdditionalInformation == null || humanAdditionalInformation.get(AdditionalInformation.KEY_REQUIRED_CAPACITY) == null) {
            return null;
        }

        String requiredCapacity = humanAdditionalInformation.get(AdditionalInformation.KEY_REQUIRED_CAPACITY).getValue();
        if (requiredCapacity != null && !requiredCapacity.isEmpty()) {
            // Only the first character is checked. "2 people at minimum" passes, while "0", "-1"
            // or " 3" give null.
            char firstDigit = requiredCapacity.charAt(0);
            if (firstDigit >= '1' && firstDigit <= '9') {
                // OK, this seems to be a plausible value, so take it.
                return requiredCapacity;
            }
        }

        // Nothing that looks like a plausible value was found.
        return null;
    }

    /**
     * If the HumanAdditionalInformation has a value set for the
     * required_capacity Key, then this will return that value. If not, it will
     * return zero (0) instead.
     */
    public int getRequiredPeopleNumber() {
        // For example, "12" gives 12. "2 people" passes the first-digit check, but it returns 0
        // when StringUtils.isInteger rejects it. A missing or implausible value also gives 0.
        String requiredPeopleNumberAsString = getRequiredPeopleNumberAsString();

        if (TextUtils.isEmpty(requiredPeopleNumberAsString)) {
            return 0;
        } else {
            if (StringUtils.isInteger(requiredPeopleNumberAsString)) {
                return Integer.parseInt(requiredPeopleNumberAsString);
            } else {
                return 0;
            }
        }
    }

    public Resources getResources() {
        return resources;
    }

    public void setResources(final Resources resources) {
        this.resources = resources;
    }

    public List<String> getParticipatingAccountIds() {
        return participatingAccountIds;
    }

    public void setParticipatingAccountIds(final List<String> participatingAccountIds) {
        this.participatingAccountIds = participatingAccountIds;
    }

    /**
     * The branches are tried in order, so pending with merchant action (10, 1) is an open request.
     * Pending with customer action (10, 2) is a proposed alternative. Everything else takes place:
     * pending with no action, accepted, and also cancelled.
     */
    @JsonIgnore
    public State getState() {
        if (getAcceptedState() == AcceptedState.ACCEPTEDSTATE_PENDING.getValue() && getActionRequiredBy() == ActionRequired.ACCEPTEDSTATE_MERCHANT_ACTION_REQUIRED.getValue()) {
            return State.STATE_OPEN_REQUEST;
        } else if (getAcceptedState() == AcceptedState.ACCEPTEDSTATE_PENDING.getValue() && getActionRequiredBy() != ActionRequired.ACTIONREQUIRED_NO_ACTION_REQUIRED.getValue()) {
            return State.STATE_PROPOSED_ALTERNATIVE;
        } else {
            return State.STATE_TAKES_PLACE;
        }
    }

    /**
     * Normalizes the field in place. For example, "ff0000" is stored as "#ff0000" and returned
     * trimmed. Later calls do not add a second '#' because of the startsWith check. A null or
     * blank color is returned unchanged.
     */
    public String getColor() {
        if(!StringUtils.isBlank(color) && !color.startsWith("#")) {
            color = "#" + color;
        }

        if(!StringUtils.isBlank(color)) {
            return color.trim();
        }
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public Date getCompleteDatetime() {
        return completeDatetime;
    }

    public void setComplete_datetime(Date completeDatetime) {
        this.completeDatetime = completeDatetime;
    }

    public Attendee getCustomer() {
        return customer;
    }

    public void setCustomer(Attendee customer) {
        this.customer = customer;
    }

    public Date getDatetimeEnd() {
        return datetimeEnd;
    }

    public void setCompleteDatetimeEnd(Date completeDatetimeEnd) {
        this.completeDatetimeEnd = completeDatetimeEnd;
    }

    public Date getCompleteDatetimeEnd() {
        return completeDatetimeEnd;
    }

    public void setDatetimeEnd(Date datetimeEnd) {
        this.datetimeEnd = datetimeEnd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPreDuration() {
        return preDuration;
    }

    public void setPreDuration(int preDuration) {
        this.preDuration = preDuration;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPostDuration() {
        return postDuration;
    }

    public void setPostDuration(int postDuration) {
        this.postDuration = postDuration;
    }

    public int getAcceptedState() {
        return acceptedState;
    }

    public void setAcceptedState(int acceptedState) {
        this.acceptedState = acceptedState;
    }

    public Rules getRules() {
        return rules;
    }

    public void setRules(final Rules rules) {
        this.rules = rules;
    }

    public boolean getOneOff() {
        return oneOff;
    }

    public void setOneOff(boolean oneOff) {
        this.oneOff = oneOff;
    }

    public String getOccurrenceId() {
        return occurrenceId;
    }

    public void setOccurrenceId(String occurrenceId) {
        this.occurrenceId = occurrenceId;
    }

    public int getActionRequiredBy() {
        return actionRequiredBy;
    }

    public void setActionRequiredBy(int actionRequiredBy) {
        this.actionRequiredBy = actionRequiredBy;
    }

    public String getHumanState() {
        return humanState;
    }

    public void setHumanState(String humanState) {
        this.humanState = humanState;
    }

    public String getHumanPrice() {
        return humanPrice;
    }

    public void setHumanPrice(String humanPrice) {
        this.humanPrice = humanPrice;
    }

    public AppointmentServiceSteps getSteps() {
        return steps;
    }

    public void setSteps(final AppointmentServiceSteps steps) {
        this.steps = steps;
    }

    public MinimalServices getServices() {
        return services;
    }

    public void setServices(final MinimalServices services) {
        this.services = services;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Gives the two-digit day in the default locale, for example "07". It gives "00" when there is
     * no complete start date. A new SimpleDateFormat is built on each call, so no formatter is
     * shared between threads.
     */
    @JsonIgnore
    public String getDayOfMonth() {
        String day = "00";
        if (this.completeDatetime != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
            day = dateFormat.format(this.completeDatetime);
        }
        return day;
    }

    /**
     * "EE" gives the short weekday name in the default locale. It gives an empty string when there
     * is no complete start date.
     */
    @JsonIgnore
    public String getDayOfWeek() {
        String day = "";
        if (this.completeDatetime != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("EE", Locale.getDefault());
            day = dateFormat.format(this.completeDatetime);
        }
        return day;
    }

    /**
     * Only one-off appointments can be edited, and only while they are not cancelled (12).
     */
    @JsonIgnore
    public boolean isEditable() {
        if (!oneOff) {
            return false;
        }

        return this.getAcceptedState() != AcceptedState.ACCEPTEDSTATE_CANCELLED.getValue();
    }

    /**
     * True for accepted (11) or pending (10), so only cancelled appointments cannot be rejected.
     */
    public boolean canReject() {
        return this.getAcceptedState() == AcceptedState.ACCEPTEDSTATE_ACCEPTED.getValue() || this.getAcceptedState() == AcceptedState.ACCEPTEDSTATE_PENDING.getValue();
    }

    /**
     * Depends only on the merchant having to act (1). The accepted state is not checked.
     */
    public boolean canAccept() {
        return this.getActionRequiredBy() == ActionRequired.ACCEPTEDSTATE_MERCHANT_ACTION_REQUIRED.getValue();
    }

    /**
     * Moving needs all three conditions: the appointment can be rejected, the customer does not
     * have to act, and the start is still in the future.
     */
    public boolean canMove() {
        return canReject() && this.getActionRequiredBy() != ActionRequired.ACCEPTEDSTATE_CUSTOMER_ACTION_REQUIRED.getValue() && !isPast();
    }

    /**
     * Compares the complete start with the current time. An appointment that has begun but not yet
     * ended already counts as past.
     */
    public boolean isPast() {
        Calendar now = Calendar.getInstance();
        return getStartDateAsCalendar().before(now);
    }

    public AdditionalInformation getHumanAdditionalInformation() {
        return humanAdditionalInformation;
    }

    public void setHumanAdditionalInformation(AdditionalInformation humanAdditionalInformation) {
        this.humanAdditionalInformation = humanAdditionalInformation;
    }

    public Attachments getAttachmentsInfo() {
        return attachmentsInfo;
    }

    public void setAttachmentsInfo(final Attachments attachmentsInfo) {
        this.attachmentsInfo = attachmentsInfo;
    }

    /**
     * Hashes by id alone, so two appointments with the same id collide whatever their other fields
     * are.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Two appointments are equal when their ids match ignoring case. No other field is compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Appointment) {
            Appointment appointment = (Appointment) obj;
            return appointment.getId().equalsIgnoreCase(getId());
        }
        return false;
    }

    /**
     * Returns false, if there is more than one step in the appointment Service
     * steps. Otherwise returns true.
     */
    public boolean isRegularAppointment() {
        // A null steps list, an empty one or a single step all count as regular.
        return steps == null || steps.size() <= 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Moving or adding a field on
     * one side only would shift every later read. The early oneOff = true is overwritten by the
     * last byte read.
     */
    public Appointment(Parcel in) {
        super();
        oneOff = true;
        acceptedState = in.readInt();
        actionRequiredBy = in.readInt();
        id = in.readString();
        uuid = in.readString();
        preDuration = in.readInt();
        duration = in.readInt();
        postDuration = in.readInt();
        humanState = in.readString();
        humanPrice = in.readString();

        // The dates travel as Serializable objects. Each must be cast back to Date.
        datetime = (Date) in.readSerializable();
        datetimeEnd = (Date) in.readSerializable();
        completeDatetime = (Date) in.readSerializable();
        completeDatetimeEnd = (Date) in.readSerializable();

        // Each nested Parcelable is read with its own class's loader so that its CREATOR can be
        // found.
        customer = in.readParcelable(Attendee.class.getClassLoader());
        humanAdditionalInformation = in.readParcelable(AdditionalInformation.class.getClassLoader());
        attachmentsInfo = in.readParcelable(Attachments.class.getClassLoader());
        color = in.readString();

        // This pairs with writeStringList in writeToParcel.
        participatingAccountIds = in.createStringArrayList();

        services = in.readParcelable(MinimalServices.class.getClassLoader());

        steps = in.readParcelable(AppointmentServiceSteps.class.getClassLoader());

        resources = in.readParcelable(Resources.class.getClassLoader());

        rules = in.readParcelable(Rules.class.getClassLoader());

        occurrenceId = in.readString();

        oneOff = in.readByte() != 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Any change here needs the
     * same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(acceptedState);
        dest.writeInt(actionRequiredBy);
        dest.writeString(id);
        dest.writeString(uuid);
        dest.writeInt(preDuration);
        dest.writeInt(duration);
        dest.writeInt(postDuration);
        dest.writeString(humanState);
        dest.writeString(humanPrice);

        dest.writeSerializable(datetime);
        dest.writeSerializable(datetimeEnd);
        dest.writeSerializable(completeDatetime);
        dest.writeSerializable(completeDatetimeEnd);

        dest.writeParcelable(customer, 0);
        dest.writeParcelable(humanAdditionalInformation, 0);
        dest.writeParcelable(attachmentsInfo, 0);
        dest.writeString(color);

        dest.writeStringList(participatingAccountIds);

        dest.writeParcelable(services, 0);

        dest.writeParcelable(steps, 0);

        dest.writeParcelable(resources, 0);

        dest.writeParcelable(rules, 0);

        dest.writeString(occurrenceId);

        // Parcel has no boolean writer here, so oneOff is written as one byte: 1 for true, 0 for
        // false.
        dest.writeByte((byte) (oneOff ? 1 : 0));
    }

    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            return new Appointment(in);
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };

}
