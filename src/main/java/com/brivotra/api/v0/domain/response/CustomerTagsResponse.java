package com.brivotra.api.v0.domain.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The tag names of a merchant's customers, under the JSON key "tags".
 */
public class CustomerTagsResponse {

    /**
     * Null, not empty, when the response has no "tags" key.
     */
    @JsonProperty
    List<String> tags;

    public List<String> getTags() {
        return tags;
    }
}
