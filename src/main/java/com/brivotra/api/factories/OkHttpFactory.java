/*
 * Yields an OkHttp client builder for callers to finish and build.
 */
package com.brivotra.api.factories;

import okhttp3.OkHttpClient;

public interface OkHttpFactory {

    OkHttpClient.Builder create();
}
