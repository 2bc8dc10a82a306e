package com.brivotra.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.querybuilders.ApiAttribute;

/**
 * JSON:API resource of type "service_categories", the group a service is listed under.
 */
@Type(ServiceCategory.TYPE)
public class ServiceCategory extends ApiModel {

    public static final String TYPE = "service_categories";

    @JsonProperty
    @ApiAttribute
    private String name;

    public ServiceCategory() {
    }

    public String getName() {
        return name;
    }
}
