/*
 * Carries login credentials and device details as a JSON body, with Jackson writing device token,
 * logo size and token provider under snake_case names. equals and hashCode use the same four
 * fields (email, password, deviceToken and logoSize), so the two stay consistent with each other.
 */
package com.brivotra.api.v0.domain.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AuthenticationRequest {

    private static final int LOGO_DIMENSION = 200;

    /**
     * Evaluates to "200x200" and is the default logoSize of every new request.
     */
    public static final String LOGO_SIZE = LOGO_DIMENSION + "x" + LOGO_DIMENSION;

    @JsonProperty
    String email;

    @JsonProperty
    String password;

    @JsonProperty("device_token")
    String deviceToken;

    @JsonProperty("logo_size")
    String logoSize = LOGO_SIZE;

    /**
     * Defaults to "android". It takes no part in equals or hashCode, so two requests that differ
     * only here are equal.
     */
    @JsonProperty("device_token_provider")
    String deviceTokenProvider = "android";

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the deviceToken
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * @param deviceToken the deviceToken to set
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * @return the logo size
     */
    public String getLogoSize() {
        return this.logoSize;
    }

    /**
     * @param logoSize the logo size to set
     */
    public void setLogoSize(String logoSize) {
        this.logoSize = logoSize;
    }

    /**
     * @return the device token provider
     */
    public String getDeviceTokenProvider() {
        return this.deviceTokenProvider;
    }

    /**
     * @param deviceTokenProvider the device token provider to set
     */
    public void setDeviceTokenProvider(String deviceTokenProvider) {
        this.deviceTokenProvider = deviceTokenProvider;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AuthenticationRequest)) return false;

        AuthenticationRequest that = (AuthenticationRequest) o;

        // Each field check treats two nulls as equal and a null against a non-null value as
        // different.
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (password != null ? !password.equals(that.password) : that.password != null) return false;
        if (deviceToken != null ? !deviceToken.equals(that.deviceToken) : that.deviceToken != null) return false;
        // Negating the same null-safe test returns true only when logoSize also matches.
        return !(logoSize != null ? !logoSize.equals(that.logoSize) : that.logoSize != null);
    }

    @Override
    public int hashCode() {
        // Combines the fields in order with a multiplier of 31, counting nulls as 0; a request
        // with all four fields null hashes to 0.
        int result = email != null ? email.hashCode() : 0;
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (deviceToken != null ? deviceToken.hashCode() : 0);
        result = 31 * result + (logoSize != null ? logoSize.hashCode() : 0);
        return result;
    }
}
