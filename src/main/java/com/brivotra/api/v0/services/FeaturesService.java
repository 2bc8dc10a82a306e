/*
 * Fetches feature toggles; the relative path resolves against the base URL's path.
 */
package com.brivotra.api.v0.services;

import com.brivotra.api.v0.domain.FeatureToggles;

import retrofit2.Call;
import retrofit2.http.GET;

public interface FeaturesService {
    @GET("api/merchant/feature_toggles")
    Call<FeatureToggles> list();
}
