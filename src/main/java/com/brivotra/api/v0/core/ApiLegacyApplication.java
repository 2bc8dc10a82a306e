/*
 * Wires the v0 Api when the application starts. It sets the endpoint root, then an OkHttp factory
 * holding a token authentication provider and a metadata interceptor, then a Retrofit factory
 * built on the shared Jackson mapper. Finally it publishes the Api and the provider through
 * ApiLegacyInjector's static fields, so those become available only after this method has run.
 */
package com.brivotra.api.v0.core;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivotra.api.v0.factories.DefaultEndpoints;
import com.brivotra.api.v0.factories.DefaultOkHttpFactory;
import com.brivotra.api.v0.factories.DefaultRetrofitFactory;
import com.brivotra.api.v0.factories.JacksonFactory;
import com.brivotra.api.v0.interceptors.MetadataInterceptor;
import com.brivotra.api.v0.interceptors.TokenAuthenticationProvider;

public class ApiLegacyApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        Api api = new Api(this);

        // The trailing slash on the root is needed because Retrofit rejects a base URL without
        // one.
        api.setEndpoints(new DefaultEndpoints("https://api-edge.vendor.example/"));

        TokenAuthenticationProvider tokenAuthenticationProvider = new TokenAuthenticationProvider(this);

        MetadataInterceptor metadataInterceptor = new MetadataInterceptor();

        api.setOkHttpFactory(new DefaultOkHttpFactory(tokenAuthenticationProvider, metadataInterceptor));

        ObjectMapper mapper = JacksonFactory.getMapper();

        api.setRetrofitFactory(new DefaultRetrofitFactory(mapper));

        // The metadata interceptor is not handed to the injector here, so metadataProvider() stays
        // null after this method.
        ApiLegacyInjector.api(api);
        ApiLegacyInjector.authenticationProvider(tokenAuthenticationProvider);
    }
}
