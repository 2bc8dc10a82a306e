/*
 * Supplies an OkHttp client builder that callers can extend before building.
 */
package com.brivotra.api.v0.factories;

import okhttp3.OkHttpClient;

public interface OkHttpFactory {
    OkHttpClient.Builder create();
}
