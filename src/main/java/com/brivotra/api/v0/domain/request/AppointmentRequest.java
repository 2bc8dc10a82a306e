/*
 * Builds the JSON body for creating an appointment, with Jackson writing each annotated field. The
 * no-argument constructor sets defaults. The package-private constructor, reached through
 * createWorkingStepsAppointmentData, applies those defaults first, then turns the Service and
 * Account lists into id arrays and copies the steps. Setters can change any field afterwards;
 * setRecurrence and setAttachments convert their input rather than storing it as given.
 */
package com.brivotra.api.v0.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.domain.Account;
import com.brivotra.api.v0.domain.AppointmentServiceStep;
import com.brivotra.api.v0.domain.AppointmentServiceSteps;
import com.brivotra.api.v0.domain.Attachment;
import com.brivotra.api.v0.domain.Recurrence;
import com.brivotra.api.v0.domain.Service;

import java.util.ArrayList;
import java.util.List;

public class AppointmentRequest {

    /**
     * Sent as the required capacity when none is given, both by the default constructor and when a
     * caller passes a blank string.
     */
    public static final String APPOINTMENTDATA_DEFAULT_NUMBER_OF_PERSONS = "0";

    @JsonProperty
    private String completeDatetime;

    @JsonProperty
    private long duration;

    /**
     * Null after the no-argument constructor; the other constructor fills it from Service ids, and
     * setServiceIds can also set it directly.
     */
    @JsonProperty
    private String[] serviceIds;

    @JsonProperty
    private String requiredCapacity;

    @JsonProperty
    private String subject;

    @JsonProperty
    private String color = null;

    @JsonProperty
    private String[] participatingAccountIds;

    @JsonProperty
    private String customerId = null;

    @JsonProperty
    private boolean informCustomer = false;

    @JsonProperty
    private List<String> attachments;

    @JsonProperty
    private List<AppointmentServiceStep> steps;

    /**
     * Stays null until setRecurrence, which always makes it a one-element list.
     */
    @JsonProperty
    private List<Recurrence> rules;

    public AppointmentRequest() {
        this.completeDatetime = null;
        // -1 is also what createWorkingStepsAppointmentData passes, so both construction paths
        // start with the same duration.
        this.duration = -1; // default
        this.requiredCapacity = APPOINTMENTDATA_DEFAULT_NUMBER_OF_PERSONS;
        this.subject = null;
        this.participatingAccountIds = null;
        this.customerId = null;
        this.attachments = null;
        this.serviceIds = null;
        this.steps = null;
        this.rules = null;
    }

    /**
     * Constructor to initialize working steps appointment requests.
     *
     * @param completeDatetime
     * @param duration
     * @param customerId
     * @param requiredCapacity
     * @param subject
     * @param color
     * @param informCustomer
     * @param services
     * @param accounts
     * @param attachments
     * @param steps
     */
    AppointmentRequest(String completeDatetime,
                       long duration,
                       String customerId,
                       String requiredCapacity,
                       String subject,
                       String color,
                       boolean informCustomer,
                       List<Service> services,
                       List<Account> accounts,
                       List<String> attachments,
                       List<AppointmentServiceStep> steps) {

        // Runs the no-argument constructor first so every field starts at its default before the
        // arguments below override them.
        this();

        // requiredCapacity must be non-null because trim() is called on it. A blank value such as
        // "  " is replaced by "0", and anything else is sent unchanged.
        if (requiredCapacity.trim().isEmpty()) {
            requiredCapacity = APPOINTMENTDATA_DEFAULT_NUMBER_OF_PERSONS;
        }
        this.completeDatetime = completeDatetime;
        this.duration = duration;
        this.requiredCapacity = requiredCapacity;
        this.subject = subject;
        this.color = color;
        this.customerId = customerId;
        this.informCustomer = informCustomer;

        // Null and empty lists both give an empty array rather than the null left by the default
        // constructor. Appending "" turns each id into its string form, so two services yield a
        // two-element array in list order.
        if (services != null && services.size() > 0) {
            serviceIds = new String[services.size()];
            for (int index = 0; index < services.size(); ++index) {
                serviceIds[index] = services.get(index).getId() + "";
            }
        } else
            serviceIds = new String[0];

        // Participants get the same conversion: a null or empty account list yields an empty
        // array, otherwise there is one id string per account in list order.
        if (accounts != null && accounts.size() > 0) {
            participatingAccountIds = new String[accounts.size()];
            for (int i = 0; i < accounts.size(); i++) {
                participatingAccountIds[i] = accounts.get(i).getId() + "";
            }
        } else
            participatingAccountIds = new String[0];

        // Both branches store the argument itself, so the caller's list is shared, not copied, and
        // null stays null.
        if (attachments != null) {
            this.attachments = attachments;
        } else {
            this.attachments = null;
        }

        // Unlike attachments, steps are copied into a new AppointmentServiceSteps, so later
        // changes to the caller's list do not reach this request; null stays null.
        if (steps != null) {
            this.steps = new AppointmentServiceSteps();
            for (AppointmentServiceStep step : steps) {
                this.steps.add(step);
            }
        } else {
            this.steps = null;
        }
    }

    /**
     * Creates a request with no fixed duration (-1). The same rules as the constructor apply,
     * including that requiredCapacity must not be null.
     */
    public static AppointmentRequest createWorkingStepsAppointmentData(String completeDatetime,
                                                                       String customerId,
                                                                       String requiredCapacity,
                                                                       String subject,
                                                                       String color,
                                                                       boolean informCustomer,
                                                                       List<Service> services,
                                                                       List<Account> participatingAccounts,
                                                                       List<String> attachments,
                                                                       List<AppointmentServiceStep> steps) {
        return new AppointmentRequest(completeDatetime,
                -1,
                customerId,
                requiredCapacity,
                subject,
                color,
                informCustomer,
                services,
                participatingAccounts,
                attachments,
                steps);
    }

    /**
     * Replaces any earlier rules with a new list holding just this recurrence, so calling it twice
     * keeps only the second.
     */
    public void setRecurrence(Recurrence recurrence) {
        rules = new ArrayList<Recurrence>();
        rules.add(recurrence);
    }

    /**
     * Returns null if setRecurrence has not been called.
     */
    public List<Recurrence> getRules() {
        return rules;
    }

    public String getCompleteDatetime() {
        return completeDatetime;
    }

    /**
     * @param completeDatetime the completeDatetime to set
     */
    public void setCompleteDatetime(String completeDatetime) {
        this.completeDatetime = completeDatetime;
    }

    /**
     * @return the duration
     */
    public long getDuration() {
        return duration;
    }

    /**
     * @param duration the duration to set
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * @return the serviceIds
     */
    public String[] getServiceIds() {
        return serviceIds;
    }

    /**
     * @param serviceIds the serviceIds to set
     */
    public void setServiceIds(String[] serviceIds) {
        this.serviceIds = serviceIds;
    }

    /**
     * @return the required capacity
     */
    public String getRequiredCapacity() {
        return requiredCapacity;
    }

    /**
     * @param requiredCapacity the required capacity to set
     */
    public void setRequiredCapacity(String requiredCapacity) {
        this.requiredCapacity = requiredCapacity;
    }

    /**
     * @return the subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * @param subject the subject to set
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * @return the color
     */
    public String getColor() {
        return color;
    }

    /**
     * @param color the color to set
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * @return the participatingAccountIds
     */
    public String[] getParticipatingAccountIds() {
        return participatingAccountIds;
    }

    /**
     * @param participatingAccountIds the participatingAccountIds to set
     */
    public void setParticipatingAccountIds(String[] participatingAccountIds) {
        this.participatingAccountIds = participatingAccountIds;
    }

    /**
     * @return the customerId
     */
    public String getCustomerId() {
        return this.customerId;
    }

    /**
     * @param customerId the customerId to set
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * @return the informCustomer
     */
    public boolean getInformCustomer() {
        return informCustomer;
    }

    /**
     * @param informCustomer the informCustomer to set
     */
    public void setInformCustomer(boolean informCustomer) {
        this.informCustomer = informCustomer;
    }

    public List<String> getAttachments() {
        return this.attachments;
    }

    /**
     * Stores only the ids of the given attachments, in order, replacing the previous list. The
     * argument must be non-null because it is iterated, and getAttachments then returns these id
     * strings rather than Attachment objects.
     */
    public void setAttachments(List<Attachment> attachments) {
        this.attachments = new ArrayList<String>();
        for (Attachment attachment : attachments) {
            this.attachments.add(attachment.getId());
        }
    }

    public List<AppointmentServiceStep> getSteps() {
        return this.steps;
    }

    /**
     * Stores the list as given, without the copy the constructor makes.
     */
    public void setSteps(List<AppointmentServiceStep> steps) {
        this.steps = steps;
    }
}
