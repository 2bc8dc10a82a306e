/*
 * Exposes the API root URL to callers as a single string.
 */
package com.brivotra.api.v0.factories;

public interface Endpoints {
    String root();
}
