/*
 * Produces a preconfigured OkHttp builder with the token and metadata interceptors, a basic
 * request logger and 20-second connect, read and write timeouts. The caller can add more before
 * calling build.
 */
package com.brivotra.api.v0.factories;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class DefaultOkHttpFactory implements OkHttpFactory {
    Interceptor tokenInterceptor;
    Interceptor metadataInterceptor;

    public DefaultOkHttpFactory(Interceptor tokenInterceptor, Interceptor metadataInterceptor) {
        this.tokenInterceptor = tokenInterceptor;
        this.metadataInterceptor = metadataInterceptor;
    }

    @Override
    public OkHttpClient.Builder create() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Application interceptors run in the order they are added, so the token header goes on
        // first, then the metadata headers, and the logger sees the finished request.
        builder.addInterceptor(tokenInterceptor);
        builder.addInterceptor(metadataInterceptor);
        // Headers and bodies carry credentials, so only request and response lines are logged
        builder.addInterceptor(
                new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BASIC)
        );

        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        return builder;
    }
}
