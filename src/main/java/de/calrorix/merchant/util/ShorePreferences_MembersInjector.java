/*
 * Sets ShorePreferences' package-private metadataInterceptor field, either on an existing instance
 * through injectMembers or through the static helper that ShorePreferences_Factory calls. The
 * provider is asked for a value on each injectMembers call.
 */
package de.calrorix.merchant.util;

import com.brivotra.api.v0.interceptors.MetadataInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShorePreferences_MembersInjector implements MembersInjector<ShorePreferences> {
  private final Provider<MetadataInterceptor> metadataInterceptorProvider;

  public ShorePreferences_MembersInjector(
      Provider<MetadataInterceptor> metadataInterceptorProvider) {
    this.metadataInterceptorProvider = metadataInterceptorProvider;
  }

  public static MembersInjector<ShorePreferences> create(
      Provider<MetadataInterceptor> metadataInterceptorProvider) {
    return new ShorePreferences_MembersInjector(metadataInterceptorProvider);
  }

  @Override
  public void injectMembers(ShorePreferences instance) {
    injectMetadataInterceptor(instance, metadataInterceptorProvider.get());
  }

  public static void injectMetadataInterceptor(
      ShorePreferences instance, MetadataInterceptor metadataInterceptor) {
    // A direct field write, which works only because this class shares a package with
    // ShorePreferences.
    instance.metadataInterceptor = metadataInterceptor;
  }
}
