package com.brivotra.api.v0.domain.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.domain.Accounts;

/**
 * Wraps the merchant's accounts under the JSON key "accounts".
 */
public class AccountsResponse {

    /**
     * Null when the response has no "accounts" key.
     */
    @JsonProperty
    private Accounts accounts;

    public Accounts getAccounts() {
        return accounts;
    }
}
