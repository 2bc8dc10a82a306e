/*
 * Builds ShorePreferences for dependency injection. get() first constructs the object with a
 * Context from its provider, then sets the metadataInterceptor field, so the instance is complete
 * when returned. Each get() call creates a new object, because this factory keeps no instance, so
 * single-instance scoping is applied outside it.
 */
package de.calrorix.merchant.util;

import android.content.Context;

import com.brivotra.api.v0.interceptors.MetadataInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShorePreferences_Factory implements Factory<ShorePreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<MetadataInterceptor> metadataInterceptorProvider;

  public ShorePreferences_Factory(
      Provider<Context> contextProvider,
      Provider<MetadataInterceptor> metadataInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.metadataInterceptorProvider = metadataInterceptorProvider;
  }

  @Override
  public ShorePreferences get() {
    // The constructor runs first and the field is set afterwards, so the constructor must not use
    // metadataInterceptor.
    ShorePreferences instance = newInstance(contextProvider.get());
    ShorePreferences_MembersInjector.injectMetadataInterceptor(
        instance, metadataInterceptorProvider.get());
    return instance;
  }

  public static ShorePreferences_Factory create(
      Provider<Context> contextProvider,
      Provider<MetadataInterceptor> metadataInterceptorProvider) {
    return new ShorePreferences_Factory(contextProvider, metadataInterceptorProvider);
  }

  // Leaves metadataInterceptor null; a caller of this method must inject it before
  // setSelectedMerchant.
  public static ShorePreferences newInstance(Context context) {
    return new ShorePreferences(context);
  }
}
