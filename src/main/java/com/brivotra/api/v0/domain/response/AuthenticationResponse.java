package com.brivotra.api.v0.domain.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.domain.Merchants;

/**
 * Result of a legacy login: the token for the "Token token=..." header, the push alias and the
 * merchants ("service_providers") the account works for.
 */
public class AuthenticationResponse {

    /**
     * Null when the login response omits it, so check it before building request headers.
     */
    @JsonProperty
    private String authenticationToken;

    /**
     * Alias for push registration; may be null.
     */
    @JsonProperty
    private String urbanAirshipAlias;

    @JsonProperty
    private Merchants serviceProviders;

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getUrbanAirshipAlias() {
        return urbanAirshipAlias;
    }

    public Merchants getServiceProviders() {
        return serviceProviders;
    }
}
