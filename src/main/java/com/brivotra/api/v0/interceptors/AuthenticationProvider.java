/*
 * Stores, reports and clears the authentication token used for API requests.
 */
package com.brivotra.api.v0.interceptors;

public interface AuthenticationProvider {

    String getToken();
    void setToken(String key);
    boolean hasToken();
    boolean clearAuth();

}
