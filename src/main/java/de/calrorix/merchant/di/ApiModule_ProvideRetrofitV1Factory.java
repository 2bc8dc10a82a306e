/*
 * Supplies the Retrofit.Builder built by the module's provideRetrofitV1 from a ResourceConverter
 * and an ObjectMapper. get() fetches both from their providers on each call and passes them, with
 * the stored module, to the static provide method.
 */
package de.calrorix.merchant.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.ResourceConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for {@link ApiModule#provideRetrofitV1}, written by hand in the form of dagger
 * 2.28's generated code.
 */
public final class ApiModule_ProvideRetrofitV1Factory implements Factory<Retrofit.Builder> {
  private final ApiModule module;

  /**
   * Which ResourceConverter binding arrives here is fixed by whoever calls create or the
   * constructor; this class accepts any provider of that type.
   */
  private final Provider<ResourceConverter> resourceConverterProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public ApiModule_ProvideRetrofitV1Factory(ApiModule module, Provider<ResourceConverter> resourceConverterProvider, Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.resourceConverterProvider = resourceConverterProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitV1(module, resourceConverterProvider.get(), objectMapperProvider.get());
  }

  public static ApiModule_ProvideRetrofitV1Factory create(ApiModule module, Provider<ResourceConverter> resourceConverterProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new ApiModule_ProvideRetrofitV1Factory(module, resourceConverterProvider, objectMapperProvider);
  }

  /**
   * Returns the module's builder unchanged, or throws a NullPointerException with the message if
   * the module gives null.
   */
  public static Retrofit.Builder provideRetrofitV1(ApiModule instance, ResourceConverter resourceConverter, ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(instance.provideRetrofitV1(resourceConverter, objectMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
