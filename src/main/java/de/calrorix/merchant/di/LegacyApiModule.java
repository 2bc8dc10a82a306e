/*
 * Builds the single client object for the remote backend and hands out its per-area service
 * interfaces for injection. The Api is assembled from the application context, a base URL bound
 * under the name backend_root_url, a shared token authentication provider and a shared metadata
 * interceptor. Every service method below just asks that Api for one of its sub-services, so all
 * of them go through the same configured HTTP stack.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivotra.api.v0.core.Api;
import com.brivotra.api.v0.factories.DefaultEndpoints;
import com.brivotra.api.v0.factories.DefaultOkHttpFactory;
import com.brivotra.api.v0.factories.DefaultRetrofitFactory;
import com.brivotra.api.v0.factories.JacksonFactory;
import com.brivotra.api.v0.interceptors.MetadataInterceptor;
import com.brivotra.api.v0.interceptors.TokenAuthenticationProvider;
import com.brivotra.api.v0.services.AccountsService;
import com.brivotra.api.v0.services.AppointmentsService;
import com.brivotra.api.v0.services.CustomersService;
import com.brivotra.api.v0.services.ExternalService;
import com.brivotra.api.v0.services.FeaturesService;
import com.brivotra.api.v0.services.FileService;
import com.brivotra.api.v0.services.ResourcesService;
import com.brivotra.api.v0.services.ServicesService;

import dagger.Provides;

import de.calrorix.merchant.app.LegacyMetadataUtil;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class LegacyApiModule {

    @Provides
    @Singleton
    public MetadataInterceptor provideMetadataInterceptor() {
        return new MetadataInterceptor();
    }

    @Provides
    @Singleton
    public Api provideApi(
            Context context,
            @Named("backend_root_url")String backendRootUrl,
            TokenAuthenticationProvider authenticationProvider,
            MetadataInterceptor metadataInterceptor,
            LegacyMetadataUtil legacyMetadataUtil) {
        Api api = new Api(context);

        api.setEndpoints(new DefaultEndpoints(backendRootUrl));

        // The OkHttp factory receives the same singleton authentication provider and interceptor
        // that any other class injecting them gets.
        api.setOkHttpFactory(new DefaultOkHttpFactory(authenticationProvider, metadataInterceptor));

        ObjectMapper mapper = JacksonFactory.getMapper();
        api.setRetrofitFactory(new DefaultRetrofitFactory(mapper));

        legacyMetadataUtil.setupMetadata();
        return api;
    }

    @Provides
    @Singleton
    public TokenAuthenticationProvider provideAuthenticationProvider(
            Context context) {
        return new TokenAuthenticationProvider(context);
    }

    /**
     * The service providers below are unscoped. Each injection point calls the accessor on the Api
     * again, while the Api itself stays the shared singleton.
     */
    @Provides
    public AccountsService provideAccountsService(Api api) {
        return api.accounts();
    }

    @Provides
    public FeaturesService provideFeaturesService(Api api) {
        return api.features();
    }

    @Provides
    public AppointmentsService provideAppointmentsService(Api api) {
        return api.appointments();
    }

    @Provides
    public ServicesService provideServicesService(Api api) {
        return api.services();
    }

    @Provides
    public ResourcesService provideResourcesService(Api api) {
        return api.resources();
    }

    @Provides
    public CustomersService provideCustomersService(Api api) {
        return api.customers();
    }

    @Provides
    public FileService provideFileService(Api api) {
        return api.files();
    }

    @Provides
    public ExternalService provideExternalService(Api api) {
        return api.externalService();
    }
}
