/*
 * Exposes ApplicationModule's RxCallConverter binding. get passes the module to the static
 * provideRxCallConverter, which fails with a NullPointerException on a null result. Nothing is
 * held here, so each get makes a new converter.
 */
package de.calrorix.merchant.di;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRxCallConverterFactory implements Factory<RxCallConverter> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRxCallConverterFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RxCallConverter get() {
    return provideRxCallConverter(module);
  }

  /**
   * The constructor only keeps the module, so the module method first runs when get is called.
   */
  public static ApplicationModule_ProvideRxCallConverterFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRxCallConverterFactory(module);
  }

  public static RxCallConverter provideRxCallConverter(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideRxCallConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
