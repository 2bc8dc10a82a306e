/*
 * Supplies the Context binding by passing the MerchantApplication from its provider to the
 * module's provideContext on each get() call.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.app.MerchantApplication;

import javax.inject.Provider;

/**
 * Dagger factory for {@link ApplicationModule#provideContext}, written by hand in the form of
 * dagger 2.28's generated code.
 */
public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  /**
   * The application arrives through a provider, so it is looked up only when a Context is
   * requested.
   */
  private final Provider<MerchantApplication> applicationProvider;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module, Provider<MerchantApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Nothing is cached; each get() reads the application provider again.
    return provideContext(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideContextFactory create(ApplicationModule module, Provider<MerchantApplication> applicationProvider) {
    return new ApplicationModule_ProvideContextFactory(module, applicationProvider);
  }

  /**
   * A null Context from the module throws a NullPointerException with the message, so consumers of
   * this binding never receive null.
   */
  public static Context provideContext(ApplicationModule instance, MerchantApplication application) {
    return Preconditions.checkNotNull(instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
