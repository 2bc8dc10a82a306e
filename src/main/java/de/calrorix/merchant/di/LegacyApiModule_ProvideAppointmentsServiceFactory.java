/*
 * Dagger factory for AppointmentsService. get() pulls the current Api from the supplied provider
 * and delegates to the static method, which asks the module for the appointments sub-service.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.v0.core.Api;
import com.brivotra.api.v0.services.AppointmentsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyApiModule_ProvideAppointmentsServiceFactory implements Factory<AppointmentsService> {
  private final LegacyApiModule module;

  private final Provider<Api> apiProvider;

  public LegacyApiModule_ProvideAppointmentsServiceFactory(LegacyApiModule module,
      Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AppointmentsService get() {
    // The Api is resolved again on every call. The factory keeps no service instance, so repeated
    // get() calls each go back to api.appointments().
    return provideAppointmentsService(module, apiProvider.get());
  }

  public static LegacyApiModule_ProvideAppointmentsServiceFactory create(LegacyApiModule module,
      Provider<Api> apiProvider) {
    return new LegacyApiModule_ProvideAppointmentsServiceFactory(module, apiProvider);
  }

  public static AppointmentsService provideAppointmentsService(LegacyApiModule instance, Api api) {
    return Preconditions.checkNotNull(instance.provideAppointmentsService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
