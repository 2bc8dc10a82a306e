/*
 * Supplies the MetadataInterceptor from the legacy module. With no dependencies, get() only
 * forwards the stored module to the static provide method.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.v0.interceptors.MetadataInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for {@link LegacyApiModule#provideMetadataInterceptor}, written by hand in the
 * form of dagger 2.28's generated code.
 */
public final class LegacyApiModule_ProvideMetadataInterceptorFactory implements Factory<MetadataInterceptor> {
  /**
   * The legacy module instance is all this factory holds, set once at construction.
   */
  private final LegacyApiModule module;

  public LegacyApiModule_ProvideMetadataInterceptorFactory(LegacyApiModule module) {
    this.module = module;
  }

  @Override
  public MetadataInterceptor get() {
    return provideMetadataInterceptor(module);
  }

  public static LegacyApiModule_ProvideMetadataInterceptorFactory create(LegacyApiModule module) {
    return new LegacyApiModule_ProvideMetadataInterceptorFactory(module);
  }

  /**
   * Each call reaches provideMetadataInterceptor once and turns a null result into a
   * NullPointerException carrying the message.
   */
  public static MetadataInterceptor provideMetadataInterceptor(LegacyApiModule instance) {
    return Preconditions.checkNotNull(instance.provideMetadataInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
