package com.brivotra.api.v0.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of an appointment rejection: the reason, and whether the customer is told.
 */
public class RejectRequest {

    @JsonProperty
    private String reason;

    /**
     * The constructor always overwrites this default.
     */
    @JsonProperty
    private boolean informCustomer = true;

    public RejectRequest(String reason, boolean informCustomer) {
        this.reason = reason;
        this.informCustomer = informCustomer;
    }
}
