package com.brivotra.api.v0.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A merchant account (user) of the legacy API, referenced by id when it takes part in an
 * appointment.
 */
public class Account implements Serializable {
    /**
     * Fixed version id. Changing it breaks reading Account objects that were serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty
    private String id;

    public Account() {
    }

    public String getId() {
        return id;
    }
}
