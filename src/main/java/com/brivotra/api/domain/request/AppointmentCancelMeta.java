/*
 * The meta payload for a cancellation, which Jackson writes as a single "reason" key.
 */
package com.brivotra.api.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AppointmentCancelMeta {
    @JsonProperty
    private String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
