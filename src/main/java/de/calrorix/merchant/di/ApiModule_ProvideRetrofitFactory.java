/*
 * Supplies a Retrofit.Builder that the module configures from a ResourceConverter and an
 * ObjectMapper. get() fetches both from their providers and passes them, with the stored module,
 * to the static provide method, which refuses a null result.
 */
package de.calrorix.merchant.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.ResourceConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for {@link ApiModule#provideRetrofit}, written by hand in the form of dagger
 * 2.28's generated code.
 */
public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit.Builder> {
  private final ApiModule module;

  /**
   * Both inputs stay behind providers, so the converter and the mapper are resolved only when a
   * builder is requested.
   */
  private final Provider<ResourceConverter> resourceConverterProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public ApiModule_ProvideRetrofitFactory(ApiModule module, Provider<ResourceConverter> resourceConverterProvider, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.resourceConverterProvider = resourceConverterProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Arguments run left to right, so the converter provider is asked before the mapper provider.
    // If the first throws, the second is never called.
    return provideRetrofit(module, resourceConverterProvider.get(), objectMapperProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(ApiModule module, Provider<ResourceConverter> resourceConverterProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new ApiModule_ProvideRetrofitFactory(module, resourceConverterProvider, objectMapperProvider);
  }

  public static Retrofit.Builder provideRetrofit(ApiModule instance, ResourceConverter resourceConverter, ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(instance.provideRetrofit(resourceConverter, objectMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
