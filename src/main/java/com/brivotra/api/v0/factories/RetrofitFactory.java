/*
 * Supplies a Retrofit builder that callers finish configuring and then build.
 */
package com.brivotra.api.v0.factories;

import retrofit2.Retrofit;

public interface RetrofitFactory {
    Retrofit.Builder create();
}
