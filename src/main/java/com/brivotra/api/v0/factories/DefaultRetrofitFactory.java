/*
 * Creates a Retrofit builder whose request and response bodies are converted by the given Jackson
 * ObjectMapper. The caller still has to supply a base URL, which Retrofit requires before build.
 */
package com.brivotra.api.v0.factories;

import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class DefaultRetrofitFactory implements RetrofitFactory {
    ObjectMapper mapper;

    public DefaultRetrofitFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Retrofit.Builder create() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(
                JacksonConverterFactory.create(mapper)
        );
        return builder;
    }
}
