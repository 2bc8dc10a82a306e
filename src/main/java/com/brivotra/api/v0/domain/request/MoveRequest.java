package com.brivotra.api.v0.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MoveRequest {

    @JsonProperty
    private String id;

    @JsonProperty
    private String datetime;

    /**
     * Defaults to true when built through the no-arg constructor; the four-argument constructor
     * always takes the caller's value.
     */
    @JsonProperty
    private boolean informCustomer = true;

    @JsonProperty
    private String reason;

    public MoveRequest() {
    }

    public MoveRequest(String id, String datetime, boolean informCustomer, String reason) {
        this.id = id;
        this.datetime = datetime;
        this.informCustomer = informCustomer;
        this.reason = reason;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the datetime
     */
    public String getDatetime() {
        return datetime;
    }

    /**
     * @param datetime the datetime to set
     */
    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * @return the informCustomer
     */
    public boolean isInformCustomer() {
        return informCustomer;
    }

    /**
     * @param informCustomer the informCustomer to set
     */
    public void setInformCustomer(boolean informCustomer) {
        this.informCustomer = informCustomer;
    }

    /**
     * @return the reason
     */
    public String getReason() {
        return reason;
    }

    /**
     * @param reason the reason to set
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

}
