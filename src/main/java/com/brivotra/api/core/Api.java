/*
 * Holds the network configuration for the API and turns it into Retrofit service instances on
 * demand. Builder collects endpoints, a Retrofit factory and two OkHttp factories, checks them,
 * and pushes them into a new Api. getService builds a client from a factory, attaches it to a
 * Retrofit builder with the root URL, creates the service and caches it by class. Every setter
 * empties the cache so later requests are rebuilt from the new configuration. The named accessors
 * use the basic factory for authentication and the authenticated factory for every other service.
 */
package com.brivotra.api.core;

import com.brivotra.api.factories.Endpoints;
import com.brivotra.api.factories.OkHttpFactory;
import com.brivotra.api.factories.RetrofitFactory;
import com.brivotra.api.services.AuthenticationService;
import com.brivotra.api.services.ConversationService;
import com.brivotra.api.services.CustomerNotesService;
import com.brivotra.api.services.MerchantAccountService;
import com.brivotra.api.services.MerchantsService;
import com.brivotra.api.services.MessagesService;
import com.brivotra.api.services.OrganizationService;
import com.brivotra.api.services.ResourcesService;
import com.brivotra.api.services.ServicesCategoryService;
import com.brivotra.api.services.ServicesService;
import com.brivotra.android.libs.commons.util.Preconditions;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Creates and caches the Retrofit services of the API
 */
public class Api {

    private OkHttpFactory authenticatedOkHttpFactory;
    private OkHttpFactory basicOkHttpFactory;
    private Endpoints endpoints;
    private RetrofitFactory retrofitFactory;

    /**
     * Maps each service interface to the instance created for it, with one entry per class
     * whichever factory built it.
     */
    private HashMap<Class, Object> serviceCache = new HashMap<Class, Object>();

    private Api(){}

    public void setAuthenticatedOkHttpFactory(OkHttpFactory okHttpFactory) {
        this.authenticatedOkHttpFactory = okHttpFactory;

        // Cached services keep the client they were built with, so clearing the cache makes the
        // next request use the new factory.
        serviceCache.clear();
    }

    public void setRetrofitFactory(RetrofitFactory retrofitFactory) {
        this.retrofitFactory = retrofitFactory;

        serviceCache.clear();
    }

    public void setBasicOkHttpFactory(OkHttpFactory basicOkHttpFactory) {
        this.basicOkHttpFactory = basicOkHttpFactory;

        serviceCache.clear();
    }

    public void setEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;

        serviceCache.clear();
    }

    public <T> T getBasicService(Class<T> cls) {
        return getService(cls, basicOkHttpFactory);
    }

    public <T> T getAuthenticatedService(Class<T> cls) {
        return getService(cls, authenticatedOkHttpFactory);
    }

    /**
     * The cache lookup uses only the class, so once a class is cached the factory passed on later
     * calls plays no part. On a miss, the endpoints, the Retrofit factory and the given factory
     * must all be set.
     */
    public <T> T getService(Class<T> cls, OkHttpFactory okHttpFactory) {
        // Check cache
        T serviceCached = (T) serviceCache.get(cls);

        if (serviceCached != null) {
            return serviceCached;
        }

        // A fresh OkHttpClient is built from the factory's builder for each service created.
        OkHttpClient.Builder okBuilder = okHttpFactory.create();

        Retrofit.Builder retrofitBuilder = retrofitFactory.create();

        Retrofit retrofit = retrofitBuilder
                .client(okBuilder.build())
                .baseUrl(endpoints.rootUrl())
                .build();

        // Create and cache service
        T service = retrofit.create(cls);

        // The unchecked cast on lookup relies on each entry having been stored here under its own
        // class.
        serviceCache.put(cls, service);

        return service;
    }

    /**
     * Authentication goes through the basic factory; each of the other named services goes through
     * the authenticated one.
     */
    public AuthenticationService authService() {
        return getBasicService(AuthenticationService.class);
    }

    public ResourcesService resourcesService() {
        return getAuthenticatedService(ResourcesService.class);
    }

    public MerchantsService merchantsService() {
        return getAuthenticatedService(MerchantsService.class);
    }

    public OrganizationService organisationService() {
        return getAuthenticatedService(OrganizationService.class);
    }

    public MerchantAccountService merchantAccountService() {
        return getAuthenticatedService(MerchantAccountService.class);
    }

    public MessagesService messagesService() {
        return getAuthenticatedService(MessagesService.class);
    }

    public ConversationService conversationService() {
        return getAuthenticatedService(ConversationService.class);
    }

    public ServicesCategoryService servicesCategoryService() {
        return getAuthenticatedService(ServicesCategoryService.class);
    }

    public ServicesService servicesService() {
        return getAuthenticatedService(ServicesService.class);
    }

    public CustomerNotesService customerNotesService() {
        return getAuthenticatedService(CustomerNotesService.class);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private OkHttpFactory authenticatedOkHttpFactory;
        private OkHttpFactory basicOkHttpFactory;
        private Endpoints endpoints;
        private RetrofitFactory retrofitFactory;

        public Builder setRetrofitFactory(RetrofitFactory retrofitFactory) {
            this.retrofitFactory = retrofitFactory;

            return this;
        }

        public Builder setAuthenticatedOkHttpFactory(OkHttpFactory authenticatedOkHttpFactory) {
            this.authenticatedOkHttpFactory = authenticatedOkHttpFactory;

            return this;
        }

        public Builder setBasicOkHttpFactory(OkHttpFactory basicOkHttpFactory) {
            this.basicOkHttpFactory = basicOkHttpFactory;

            return this;
        }

        public Builder setEndpoints(Endpoints endpoints) {
            this.endpoints = endpoints;

            return this;
        }

        /**
         * Endpoints, the basic factory and the Retrofit factory are required, and each throws
         * NullPointerException when missing. The authenticated factory may stay null, but then
         * only basic services can be created.
         */
        public Api build() {
            Api api = new Api();

            Preconditions.checkNotNull(endpoints, "Endpoints must be defined");
            Preconditions.checkNotNull(basicOkHttpFactory, "Basic OkHttp factory must be defined");
            Preconditions.checkNotNull(retrofitFactory, "Retrofit Factory must be defined");

            // Each setter clears a cache that is still empty, so the order of these calls does not
            // matter.
            api.setEndpoints(endpoints);
            api.setAuthenticatedOkHttpFactory(authenticatedOkHttpFactory);
            api.setBasicOkHttpFactory(basicOkHttpFactory);
            api.setRetrofitFactory(retrofitFactory);

            return api;
        }

    }

}
