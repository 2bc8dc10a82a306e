/*
 * Supplies a second ResourceConverter binding from the module's provideResourceConverterV1. Apart
 * from the module method it calls, it works like the converter factory without the suffix.
 */
package de.calrorix.merchant.di;

import com.github.jasminb.jsonapi.ResourceConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for {@link ApiModule#provideResourceConverterV1}, written by hand in the form of
 * dagger 2.28's generated code.
 */
public final class ApiModule_ProvideResourceConverterV1Factory implements Factory<ResourceConverter> {
  private final ApiModule module;

  public ApiModule_ProvideResourceConverterV1Factory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ResourceConverter get() {
    return provideResourceConverterV1(module);
  }

  public static ApiModule_ProvideResourceConverterV1Factory create(ApiModule module) {
    return new ApiModule_ProvideResourceConverterV1Factory(module);
  }

  /**
   * A null from provideResourceConverterV1 makes checkNotNull throw a NullPointerException with
   * the message; otherwise the module's result is returned as is.
   */
  public static ResourceConverter provideResourceConverterV1(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideResourceConverterV1(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
