/*
 * Builds Retrofit service proxies for the v0 API and caches one per interface class. Endpoints,
 * the OkHttp factory and the Retrofit factory must all be set before the first service is
 * requested, or getService fails on a null field. Each setter empties the cache, so later lookups
 * rebuild proxies with the new configuration. The named accessors resolve against the endpoints'
 * root URL. externalService instead builds a fresh plain client on every call and bypasses both
 * the cache and the OkHttp factory.
 */
package com.brivotra.api.v0.core;

import android.content.Context;

import com.brivotra.api.v0.factories.Endpoints;
import com.brivotra.api.v0.factories.OkHttpFactory;
import com.brivotra.api.v0.factories.RetrofitFactory;
import com.brivotra.api.v0.services.AccountsService;
import com.brivotra.api.v0.services.AppointmentsService;
import com.brivotra.api.v0.services.AttachmentsService;
import com.brivotra.api.v0.services.CustomersService;
import com.brivotra.api.v0.services.ExternalService;
import com.brivotra.api.v0.services.FeaturesService;
import com.brivotra.api.v0.services.FileService;
import com.brivotra.api.v0.services.ResourcesService;
import com.brivotra.api.v0.services.ServicesService;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

public class Api
{
    private Endpoints endpoints;

    private OkHttpFactory okHttpFactory;

    private RetrofitFactory retrofitFactory;

    /**
     * Keyed by service interface only, not by base URL: a second getService call for the same
     * class with a different base returns the proxy built for the first base.
     */
    private HashMap<Class, Object> serviceCache = new HashMap<>();

    private Context context;

    public Api(Context context)
    {
        this.context = context;
    }

    public void setOkHttpFactory(OkHttpFactory okHttpFactory)
    {
        this.okHttpFactory = okHttpFactory;
        this.serviceCache.clear();
    }

    public void setRetrofitFactory(RetrofitFactory retrofitFactory)
    {
        this.retrofitFactory = retrofitFactory;
        this.serviceCache.clear();
    }

    public void setEndpoints(Endpoints endpoints)
    {
        this.endpoints = endpoints;
        this.serviceCache.clear();
    }

    public Endpoints getEndpoints()
    {
        return endpoints;
    }

    /**
     * On a cache miss, combines a client from the OkHttp factory with a builder from the Retrofit
     * factory and the given base, then stores the proxy, so later calls skip the build.
     */
    public <T> T getService(Class<T> serviceClass, String base)
    {
        Object service = serviceCache.get(serviceClass);
        if (service != null) return (T) service;
        OkHttpClient.Builder okHttpClientBuilder = okHttpFactory.create();

        // Retrofit requires the base URL to end in a slash and throws otherwise; relative service
        // paths such as v1/messages are resolved beneath it.
        Retrofit retrofit = retrofitFactory.create()
                .client(okHttpClientBuilder.build())
                .baseUrl(base)
                .build();

        service = retrofit.create(serviceClass);

        serviceCache.put(serviceClass, service);

        return (T) service;
    }

    public CustomersService customers()
    {
        return getService(CustomersService.class, getEndpoints().root());
    }

    public AccountsService accounts()
    {
        return getService(AccountsService.class, getEndpoints().root());
    }

    public AppointmentsService appointments()
    {
        return getService(AppointmentsService.class, getEndpoints().root());
    }

    public ResourcesService resources()
    {
        return getService(ResourcesService.class, getEndpoints().root());
    }

    public ServicesService services()
    {
        return getService(ServicesService.class, getEndpoints().root());
    }

    public AttachmentsService attachments()
    {
        return getService(AttachmentsService.class, getEndpoints().root());
    }

    public FeaturesService features()
    {
        return getService(FeaturesService.class, getEndpoints().root());
    }

    public FileService files()
    {
        return getService(FileService.class, getEndpoints().root());
    }

    public ExternalService externalService()
    {
        // A default OkHttpClient, so nothing configured by the OkHttp factory applies to requests
        // from this service.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        Retrofit retrofit = retrofitFactory.create()
                .client(okHttpClientBuilder.build())
                .baseUrl(getEndpoints().root())
                .build();
        // Not cached, so each call creates a new client and a new proxy.
        return retrofit.create(ExternalService.class);
    }

    public RequestBody generateFileBody(File file, String mimeType)
    {
        // The file's contents are read when OkHttp writes the request, not here, so the file must
        // still exist when the call runs.
        return RequestBody.create(MediaType.parse(mimeType), file);
    }
}
