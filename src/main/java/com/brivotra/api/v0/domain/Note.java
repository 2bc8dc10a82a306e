package com.brivotra.api.v0.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A note in a customer's event history.
 */
public class Note {

    @JsonProperty
    private String id;

    @JsonProperty
    private String content;

    /**
     * Kept as the raw string; no date parsing happens here.
     */
    @JsonProperty
    private String createdAt;

    public Note() {
    }
}
