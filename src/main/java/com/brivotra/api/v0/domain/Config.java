/*
 * Holds a single configuration flag read from the JSON property "required_capacity"; it stays
 * false when the property is absent, as Java booleans default to false.
 */
package com.brivotra.api.v0.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Config implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("required_capacity")
    private boolean required_capacity;

    public Config() {
        // Left blank intentionally
    }

    public boolean getRequired_capacity() {
        return required_capacity;
    }

    public void setRequired_capacity(boolean required_capacity) {
        this.required_capacity = required_capacity;
    }
}
