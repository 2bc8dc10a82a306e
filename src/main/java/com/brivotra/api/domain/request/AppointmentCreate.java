/*
 * Builds the body for creating an "appointments" record. The constructor copies plain values into
 * attributes, named by their ApiAttribute values; for example, startsAt becomes "starts_at". The
 * merchant and customer ids become related objects with only their id set.
 */
package com.brivotra.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.domain.ApiModel;
import com.brivotra.api.domain.AppointmentStep;
import com.brivotra.api.domain.Attachment;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.Merchant;
import com.brivotra.api.domain.Resource;
import com.brivotra.api.domain.Rule;
import com.brivotra.api.querybuilders.ApiAttribute;

import java.util.ArrayList;
import java.util.List;

@Type(value = "appointments")
public class AppointmentCreate extends ApiModel {
    @JsonProperty
    @ApiAttribute(value = "origin")
    private String origin;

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
    @Relationship(value = "merchant")
    private Merchant merchant;

    @Relationship(value = "resources")
    @ApiAttribute
    private List<Resource> resources;

    @JsonProperty
    @Relationship(value = "customer")
    private Customer customer;

    @JsonProperty
    @Relationship(value = "attachments")
    private List<Attachment> attachments;

    @JsonProperty
    @ApiAttribute
    private List<Rule> rules;

    /**
     * attachment must not be null, because addAll is called on it. steps and rules keep the
     * caller's own list objects, while attachments are copied into a new list.
     */
    public AppointmentCreate(String origin, String title, String customerId, String merchantId, String subject, String color, String startsAt, int participantCount, List<AppointmentStep> steps, List<Attachment> attachment, List<Rule> rules) {
        this.origin = origin;
        this.title = title;
        this.subject = subject;
        this.color = color;
        this.startsAt = startsAt;
        this.participantCount = participantCount;
        this.steps = steps;

        // The merchant gets only its id; all its other fields stay unset. The customer below is
        // built the same way.
        merchant = new Merchant();
        merchant.setId(merchantId);

        customer = new Customer();
        customer.setId(customerId);

        // Because the attachments are copied into a new list, later changes to the caller's list
        // do not alter this request.
        attachments = new ArrayList<>();
        attachments.addAll(attachment);

        this.rules = rules;
    }

}
