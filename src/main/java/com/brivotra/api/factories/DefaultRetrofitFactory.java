/*
 * Supplies a Retrofit builder with its converters already in place; the caller sets everything
 * else and builds it.
 */
package com.brivotra.api.factories;

import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;
import com.brivotra.api.core.JsonUtil;
import com.brivotra.api.core.ResourceUtil;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class DefaultRetrofitFactory implements RetrofitFactory {

    @Override
    public Retrofit.Builder create() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(new JSONAPIConverterFactory(
                        ResourceUtil.getResponseConverter()
                ));

        // Retrofit consults converter factories in the order they are added. The JSON:API
        // converter, built on the default response converter, therefore gets first claim, and this
        // Jackson one, using the JsonUtil mapper, comes after it.
        builder.addConverterFactory(JacksonConverterFactory.create(JsonUtil.getMapper()));

        return builder;
    }
}
