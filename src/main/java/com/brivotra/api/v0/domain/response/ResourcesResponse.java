package com.brivotra.api.v0.domain.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.domain.Meta;
import com.brivotra.api.v0.domain.Resources;

/**
 * Holds the resources list and its meta block; either field stays null when its key is missing.
 */
public class ResourcesResponse {

    @JsonProperty
    Resources resources;

    /**
     * Read from JSON but has no getter, so the paging counters stay inside this object.
     */
    @JsonProperty
    Meta meta;

    public Resources getResources() {
        return resources;
    }
}
