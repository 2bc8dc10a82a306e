/*
 * A request that changes only an appointment's start time, sent as the "starts_at" attribute of an
 * "appointments" record.
 */
package com.brivotra.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.domain.ApiModel;
import com.brivotra.api.querybuilders.ApiAttribute;

@Type(value = "appointments")
public class AppointmentMove extends ApiModel {
    @JsonProperty
    @ApiAttribute(value = "starts_at")
    private String startsAt;

    public AppointmentMove(String startsAt) {
        this.startsAt = startsAt;
    }
}
