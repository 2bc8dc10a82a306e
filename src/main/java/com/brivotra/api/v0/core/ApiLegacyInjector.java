/*
 * Holds process-wide static references to the Api, the authentication provider and the metadata
 * interceptor, each set and read through a pair of static methods; a getter returns null until its
 * setter has run.
 */
package com.brivotra.api.v0.core;

import com.brivotra.api.v0.interceptors.AuthenticationProvider;
import com.brivotra.api.v0.interceptors.MetadataInterceptor;

public class ApiLegacyInjector
{
    /**
     * The fields have package visibility, so classes in this package can read or replace them
     * without going through the setters.
     */
    static Api api;
    static AuthenticationProvider authenticationProvider;
    static MetadataInterceptor metadataProvider;

    public static void api(Api api)
    {
        ApiLegacyInjector.api = api;
    }

    public static Api api()
    {
        return api;
    }

    public static AuthenticationProvider authenticationProvider()
    {
        return authenticationProvider;
    }

    public static void authenticationProvider(AuthenticationProvider provider)
    {
        ApiLegacyInjector.authenticationProvider = provider;
    }

    public static MetadataInterceptor metadataProvider()
    {
        return metadataProvider;
    }

    public static void metadataProvider(MetadataInterceptor provider)
    {
        ApiLegacyInjector.metadataProvider = provider;
    }
}
