/*
 * Supplies the graph's networking pieces. Local storage and a time provider feed an authentication
 * interceptor, and two Retrofit builder variants differ only in their JSON:API resource converter.
 * Two OkHttp builders differ in whether that interceptor is added. Each service provider picks one
 * Retrofit and one OkHttp builder and hands them to getService, which sets the client and root URL
 * and creates the interface implementation. Authentication uses the basic client; the messages and
 * conversation services use the v1 converter, and the rest use the default one with the
 * authenticated client.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;
import com.brivotra.api.core.JsonUtil;
import com.brivotra.api.core.ResourceUtil;
import com.brivotra.api.core.storage.LocalStorage;
import com.brivotra.api.core.storage.SharedPreferenceLocalStorage;
import com.brivotra.api.factories.DefaultEndpoints;
import com.brivotra.api.factories.Endpoints;
import com.brivotra.api.services.AuthenticationService;
import com.brivotra.api.services.ConversationService;
import com.brivotra.api.services.MerchantAccountService;
import com.brivotra.api.services.MerchantsService;
import com.brivotra.api.services.MessagesService;
import com.brivotra.api.services.OrganizationService;
import com.brivotra.api.services.ServicesCategoryService;
import com.brivotra.api.services.ServicesService;
import com.brivotra.api.time.AndroidTimeProvider;
import com.brivotra.api.time.TimeProvider;

import dagger.Provides;

import de.calrorix.merchant.backend.BackendUrl;
import de.calrorix.merchant.backend.interceptors.AuthenticationInterceptor;
import de.calrorix.merchant.backend.interceptors.RestInterceptor;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@dagger.Module
public class ApiModule {
    @Provides
    @Singleton
    public LocalStorage provideLocalStorage(Context context) {
        // Backed by the context's default shared preferences.
        return SharedPreferenceLocalStorage.newBuilder()
                .setDefaultPreferences(context)
                .build();
    }

    @Provides
    @Singleton
    public TimeProvider provideTimeProvider() {
        return AndroidTimeProvider.newBuilder().build();
    }

    @Provides
    @Singleton
    public AuthenticationInterceptor provideAuthenticationInterceptor(TimeProvider timeProvider,
                                                                      AuthenticationService authenticationService,
                                                                      LocalStorage localStorage) {
        // This interceptor needs the authentication service, which is why that service is built
        // without this interceptor (see getAuthenticationService).
        return AuthenticationInterceptor.newBuilder()
                .setTimeProvider(timeProvider)
                .setAuthenticationService(authenticationService)
                .setLocalStorage(localStorage)
                .build();
    }

    /**
     * This unqualified converter is used by the default Retrofit builder. The v1 variant below is
     * injected only where resource_converter_v1 is requested.
     */
    @Provides
    public ResourceConverter provideResourceConverter() {
        return ResourceUtil.getResponseConverter();
    }

    @Provides
    @Named("resource_converter_v1")
    public ResourceConverter provideResourceConverterV1() {
        return ResourceUtil.getResponseConverterV1();
    }

    @Provides
    public ObjectMapper provideJacksonMapper() {
        // Passed to both Retrofit builders for their Jackson converter.
        return JsonUtil.getMapper();
    }

    @Provides
    public Retrofit.Builder provideRetrofit(ResourceConverter resourceConverter,
                                            ObjectMapper objectMapper) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(new JSONAPIConverterFactory(resourceConverter));
        // Retrofit consults converter factories in the order added, so the JSON:API factory is
        // asked first and Jackson only gets types that factory does not take.
        retrofitBuilder.addConverterFactory(JacksonConverterFactory.create(objectMapper));
        return retrofitBuilder;
    }

    @Provides
    @Named("retrofit_v1")
    public Retrofit.Builder provideRetrofitV1(
            @Named("resource_converter_v1") ResourceConverter resourceConverter,
            ObjectMapper objectMapper) {
        // Identical to the default builder except for the v1 resource converter.
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(new JSONAPIConverterFactory(resourceConverter));
        retrofitBuilder.addConverterFactory(JacksonConverterFactory.create(objectMapper));
        return retrofitBuilder;
    }

    @Provides
    @Named("authenticated_okhttp_client")
    public OkHttpClient.Builder provideAuthenticatedOkHttpClientBuilder(Context context,
                                                                        AuthenticationInterceptor authenticationInterceptor) {
        // OkHttp runs application interceptors in the order added, so the authentication
        // interceptor sees each request before RestInterceptor.
        final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(authenticationInterceptor);
        okHttpBuilder.addInterceptor(new RestInterceptor(context));
        return okHttpBuilder;
    }

    @Provides
    @Named("basic_okhttp_client")
    public OkHttpClient.Builder provideBasicOkHttpClientBuilder(Context context) {
        // Same as the authenticated builder, minus the authentication interceptor.
        final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(new RestInterceptor(context));
        return okHttpBuilder;
    }

    @Provides
    public Endpoints provideEndpoints(@Named("backend_root_url") String endpoint) {
        // Endpoints are built from the root URL supplied under the backend_root_url qualifier.
        return DefaultEndpoints.newBuilder()
                .setRootUrl(endpoint)
                .build();
    }

    @Provides
    @Singleton
    public AuthenticationService getAuthenticationService(Endpoints endpoints,
                                                          Retrofit.Builder retrofitBuilder,
                                                          @Named("basic_okhttp_client") OkHttpClient.Builder okHttpClientBuilder) {
        // Uses the basic client. The authentication interceptor depends on this service, so giving
        // it the authenticated client would make the service depend on itself and form a cycle in
        // the graph.
        return getService(AuthenticationService.class, endpoints, okHttpClientBuilder, retrofitBuilder);
    }

    @Provides
    @Singleton
    public ServicesCategoryService servicesCategoryService(Endpoints endpoints,
                                                           Retrofit.Builder retrofitBuilder,
                                                           @Named("authenticated_okhttp_client")
                                                                   OkHttpClient.Builder okHttpClientBuilder) {
        // Authenticated client with the default converter. The services, merchants, organizations
        // and merchant accounts providers below follow the same pattern.
        return getService(ServicesCategoryService.class, endpoints, okHttpClientBuilder, retrofitBuilder);
    }

    @Provides
    @Singleton
    public ServicesService servicesService(Endpoints endpoints,
                                                  Retrofit.Builder retrofitBuilder,
                                                  @Named("authenticated_okhttp_client")
                                                          OkHttpClient.Builder okHttpClientBuilder) {
        return getService(ServicesService.class, endpoints, okHttpClientBuilder, retrofitBuilder);
    }

    @Provides
    @Singleton
    public MerchantsService merchantsService(Endpoints endpoints,
                                    Retrofit.Builder retrofitBuilder,
                                    @Named("authenticated_okhttp_client")
                                            OkHttpClient.Builder okHttpClientBuilder) {
        return getService(MerchantsService.class, endpoints, okHttpClientBuilder, retrofitBuilder);
    }

    @Provides
    @Singleton
    public OrganizationService organizationsService(Endpoints endpoints,
                                             Retrofit.Builder retrofitBuilder,
                                             @Named("authenticated_okhttp_client")
                                                     OkHttpClient.Builder okHttpClientBuilder) {
        return getService(OrganizationService.class, endpoints, okHttpClientBuilder, retrofitBuilder);
    }

    @Provides
    @Singleton
    public MerchantAccountService merchantAccountService(Endpoints endpoints,
                                                         Retrofit.Builder retrofitBuilder,
                                                         @Named("authenticated_okhttp_client")
                                                                 OkHttpClient.Builder okHttpClientBuilder) {
        return getService(MerchantAccountService.class, endpoints, okHttpClientBuilder, retrofitBuilder);
    }

    @Provides
    @Singleton
    public MessagesService messagesService(Endpoints endpoints,
                                                     @Named("retrofit_v1") Retrofit.Builder retrofitBuilder,
                                                     @Named("authenticated_okhttp_client")
                                                             OkHttpClient.Builder okHttpClientBuilder) {
        // Uses the v1 Retrofit builder, so its converter factory is built from the v1 resource
        // converter.
        return getService(MessagesService.class, endpoints, okHttpClientBuilder, retrofitBuilder);
    }

    @Provides
    @Singleton
    public ConversationService conversationService(Endpoints endpoints,
                                                   @Named("retrofit_v1") Retrofit.Builder retrofitBuilder,
                                                   @Named("authenticated_okhttp_client")
                                                           OkHttpClient.Builder okHttpClientBuilder) {
        // Same v1 builder and authenticated client as messages.
        return getService(ConversationService.class, endpoints, okHttpClientBuilder, retrofitBuilder);
    }

    private <T> T getService(Class<T> serviceClass, Endpoints endpoints,
                             OkHttpClient.Builder okHttpClientBuilder,
                             Retrofit.Builder retrofitBuilder) {
        // Builds a new OkHttpClient on every call, so each service holds its own client instance.
        // The Retrofit builder is modified in place and then built once.
        return retrofitBuilder
                .client(okHttpClientBuilder.build())
                .baseUrl(endpoints.rootUrl())
                .build()
                .create(serviceClass);
    }

    @Provides
    @Named("backend_root_url")
    public String provideBackendRootUrl(Context context) {
        // The returned string becomes the root URL for every service through provideEndpoints.
        return BackendUrl.or("https://api.booking.example/");
    }
}
