/*
 * Supplies the module's Jackson ObjectMapper. With no dependencies, get() only forwards the stored
 * module to the static provide method.
 */
package de.calrorix.merchant.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for {@link ApiModule#provideJacksonMapper}, written by hand in the form of dagger
 * 2.28's generated code.
 */
public final class ApiModule_ProvideJacksonMapperFactory implements Factory<ObjectMapper> {
  private final ApiModule module;

  public ApiModule_ProvideJacksonMapperFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return provideJacksonMapper(module);
  }

  public static ApiModule_ProvideJacksonMapperFactory create(ApiModule module) {
    return new ApiModule_ProvideJacksonMapperFactory(module);
  }

  /**
   * Each call asks the module again and fails with a NullPointerException and the message if the
   * module returns null. No mapper is cached here.
   */
  public static ObjectMapper provideJacksonMapper(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideJacksonMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
