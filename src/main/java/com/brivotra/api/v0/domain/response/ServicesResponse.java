/*
 * Jackson-bound wrapper that holds a Services payload and its Meta under the JSON keys services
 * and meta, through the annotated package-private fields.
 */
package com.brivotra.api.v0.domain.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.domain.Meta;
import com.brivotra.api.v0.domain.Services;

public class ServicesResponse {

    @JsonProperty
    Services services;

    @JsonProperty
    Meta meta;

    public Services getServices() {
        return services;
    }

    public void setServices(Services services) {
        this.services = services;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
