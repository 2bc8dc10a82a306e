package com.brivotra.api.v0.domain.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.domain.CustomerMeta;
import com.brivotra.api.v0.domain.DynamicPojo;

import java.util.List;

/**
 * One page of a customer's events ("events", each kept with all its JSON fields) and its "meta".
 */
public class CustomerEventsResponse {

    /**
     * Events are kept as DynamicPojo, so fields that no class declares are not dropped.
     */
    @JsonProperty
    List<DynamicPojo<Object>> events;

    @JsonProperty
    CustomerMeta meta;

    public List<DynamicPojo<Object>> getEvents() {
        return events;
    }

    public CustomerMeta getMeta() {
        return meta;
    }
}
