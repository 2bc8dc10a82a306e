package com.brivotra.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Id;

/**
 * Supertype of the JSON:API resources and requests: holds the resource id, which ResourceConverter
 * reads from and writes to the document's "id" (never an attribute). It is also a plain JSON
 * property, so models stored as JSON in preferences and the database keep their id.
 */
public abstract class ApiModel {

    /**
     * Dropping JsonProperty would lose the id from models kept as plain JSON, while JSON:API
     * documents would still carry it.
     */
    @Id
    @JsonProperty
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
