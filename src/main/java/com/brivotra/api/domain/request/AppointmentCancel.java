/*
 * A cancellation request for an "appointments" record. The reason goes in the JSON:API meta object
 * instead of the attributes.
 */
package com.brivotra.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Meta;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.domain.ApiModel;

@Type(value = "appointments")
public class AppointmentCancel extends ApiModel {

    @JsonProperty
    @Meta
    private AppointmentCancelMeta meta;

    /**
     * The reason is stored exactly as given, null included.
     */
    public AppointmentCancel(String reason) {
        meta = new AppointmentCancelMeta();
        meta.setReason(reason);
    }
}
