/*
 * Sets up the same converter chain as the default Retrofit factory, except that the JSON:API
 * converter is built on the V1 response converter.
 */
package com.brivotra.api.factories;

import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;
import com.brivotra.api.core.JsonUtil;
import com.brivotra.api.core.ResourceUtil;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class V1RetrofitFactory implements RetrofitFactory {

    @Override
    public Retrofit.Builder create() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(new JSONAPIConverterFactory(
                        ResourceUtil.getResponseConverterV1()
                ));

        // Added after the JSON:API factory, so Retrofit tries JSON:API conversion first and moves
        // on to plain Jackson only when that factory declines.
        builder.addConverterFactory(JacksonConverterFactory.create(JsonUtil.getMapper()));

        return builder;
    }
}
