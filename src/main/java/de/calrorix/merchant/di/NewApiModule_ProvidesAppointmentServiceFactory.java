/*
 * Supplies the coroutine-based AppointmentService, which the module builds from a RestApi and an
 * OkHttpClient.Builder. get() fetches both from providers on each call and passes them, with the
 * stored module, to the static provide method.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.services.coroutines.AppointmentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for {@link NewApiModule#providesAppointmentService}, written by hand in the form
 * of dagger 2.28's generated code.
 */
public final class NewApiModule_ProvidesAppointmentServiceFactory implements Factory<AppointmentService> {
  private final NewApiModule module;

  private final Provider<RestApi> restApiProvider;

  /**
   * Despite its name, this provider yields a Builder, not a built client; which Builder binding
   * fills it is chosen where the factory is created.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  public NewApiModule_ProvidesAppointmentServiceFactory(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AppointmentService get() {
    // The RestApi is fetched before the builder because arguments run left to right. No service is
    // kept, so each call builds through the module again.
    return providesAppointmentService(module, restApiProvider.get(), okHttpClientProvider.get());
  }

  public static NewApiModule_ProvidesAppointmentServiceFactory create(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    return new NewApiModule_ProvidesAppointmentServiceFactory(module, restApiProvider, okHttpClientProvider);
  }

  public static AppointmentService providesAppointmentService(NewApiModule instance, RestApi restApi, OkHttpClient.Builder okHttpClient) {
    return Preconditions.checkNotNull(instance.providesAppointmentService(restApi, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
