/*
 * A request that sets an appointment's attachments relationship, copying the given attachments
 * into its own list.
 */
package com.brivotra.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.domain.ApiModel;
import com.brivotra.api.domain.Attachment;

import java.util.ArrayList;
import java.util.List;

@Type(value = "appointments")
public class AppointmentUpdateAttachment extends ApiModel {

    @JsonProperty
    @Relationship(value = "attachments")
    private List<Attachment> attachments = new ArrayList<>();

    public AppointmentUpdateAttachment(List<Attachment> attachment) {
        attachments.addAll(attachment);
    }
}
