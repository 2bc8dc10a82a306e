/*
 * Pairs a file id with a scope string for Jackson; the scope is the lower-cased name of a Scope
 * constant, so Scope.GALLERY becomes "gallery".
 */
package com.brivotra.api.v0.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FileEntity {
    public enum Scope {
        CUSTOMER, GALLERY, AVATAR
    }

    @JsonProperty String id;
    @JsonProperty String scope;

    public FileEntity() {
    }

    public FileEntity(String id, Scope scope) {
        this.id = id;
        this.scope = scope.name().toLowerCase();
    }

    public String getId() {
        return id;
    }

    public String getScope() {
        return scope;
    }
}
