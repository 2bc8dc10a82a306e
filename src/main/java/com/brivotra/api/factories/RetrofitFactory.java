/*
 * Yields a partly configured Retrofit builder for callers to finish and build.
 */
package com.brivotra.api.factories;

import retrofit2.Retrofit;

public interface RetrofitFactory {

    Retrofit.Builder create();
}
