/*
 * Gives callers the root URL of the API as a string.
 */
package com.brivotra.api.factories;

public interface Endpoints {

    String rootUrl();
}
