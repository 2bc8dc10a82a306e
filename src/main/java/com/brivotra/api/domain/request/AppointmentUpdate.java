/*
 * The body for updating an "appointments" record, with two constructors. The shorter one leaves
 * the id, noShow and rules unset. The longer one also sets the id through ApiModel and fills
 * noShow and rules. In both, the customer is referenced by id alone and the attachments are copied
 * into a list this object owns.
 */
package com.brivotra.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.domain.ApiModel;
import com.brivotra.api.domain.AppointmentStep;
import com.brivotra.api.domain.Attachment;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.Rule;
import com.brivotra.api.querybuilders.ApiAttribute;

import java.util.ArrayList;
import java.util.List;

@Type(value = "appointments")
public class AppointmentUpdate extends ApiModel {
    @JsonProperty
    @ApiAttribute
    private String title;

    @JsonProperty
    @ApiAttribute
    private String subject;

    @JsonProperty
    @ApiAttribute
    private String color;

    @JsonProperty
    @ApiAttribute(value = "starts_at")
    private String startsAt;

    @JsonProperty
    @ApiAttribute(value = "participant_count")
    private int participantCount;

    @JsonProperty
    @ApiAttribute
    private List<AppointmentStep> steps;

    @JsonProperty
    @Relationship(value = "customer")
    private Customer customer;

    @JsonProperty
    @Relationship(value = "attachments")
    private List<Attachment> attachments;

    /**
     * A boxed Boolean can hold null as well as true or false, so a caller can leave the flag unset
     * instead of sending false.
     */
    @JsonProperty
    @ApiAttribute(value = "no_show")
    private Boolean noShow;

    @JsonProperty
    @ApiAttribute(value = "rules")
    private List<Rule> rules;

    /**
     * attachment must not be null, because addAll runs on it. The id, noShow and rules stay null,
     * and participantCount is stored as given.
     */
    public AppointmentUpdate(String title, String customerId, String subject, String color, String startsAt, int participantCount, List<AppointmentStep> steps, List<Attachment> attachment) {
        this.title = title;
        this.subject = subject;
        this.color = color;

        this.startsAt = startsAt;
        this.participantCount = participantCount;
        this.steps = steps;

        customer = new Customer();
        customer.setId(customerId);

        attachments = new ArrayList<>();
        attachments.addAll(attachment);
    }

    /**
     * Does what the shorter constructor does, plus setting the id, rules and noShow. noShow may be
     * null.
     */
    public AppointmentUpdate(String id, String title, String customerId, String subject, String color,
                             String startsAt, int participantCount, List<AppointmentStep> steps,
                             List<Attachment> attachment, List<Rule> rules, Boolean noShow) {
        this.setId(id);
        this.title = title;
        this.noShow = noShow;

        this.subject = subject;
        this.color = color;

        this.startsAt = startsAt;
        this.participantCount = participantCount;
        this.steps = steps;

        customer = new Customer();
        customer.setId(customerId);

        // A fresh list is built on each call, so the caller's list can change later without
        // affecting this request.
        attachments = new ArrayList<>();
        attachments.addAll(attachment);

        this.rules = rules;
    }
}
