/*
 * Supplies the ResourceConverter from the module's provideResourceConverter, with no inputs beyond
 * the stored module instance.
 */
package de.calrorix.merchant.di;

import com.github.jasminb.jsonapi.ResourceConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for {@link ApiModule#provideResourceConverter}, written by hand in the form of
 * dagger 2.28's generated code.
 */
public final class ApiModule_ProvideResourceConverterFactory implements Factory<ResourceConverter> {
  private final ApiModule module;

  public ApiModule_ProvideResourceConverterFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ResourceConverter get() {
    // Nothing is cached, so each get() reaches the module once.
    return provideResourceConverter(module);
  }

  public static ApiModule_ProvideResourceConverterFactory create(ApiModule module) {
    return new ApiModule_ProvideResourceConverterFactory(module);
  }

  /**
   * Returns whatever the module builds on this call. A null result raises a NullPointerException
   * with the message instead of entering the graph.
   */
  public static ResourceConverter provideResourceConverter(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideResourceConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
