/*
 * Supplies MerchantUUID values to Dagger by handing the ShorePreferences from its provider to
 * ValuesModule.provideMerchantUUID. The static create method builds the factory, and the static
 * provideMerchantUUID runs the module method directly. get() combines both, looking up preferences
 * again on every call.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class ValuesModule_ProvideMerchantUUIDFactory
    implements Factory<MerchantUUID> {
  private final ValuesModule module;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  public ValuesModule_ProvideMerchantUUIDFactory(ValuesModule module,
      Provider<ShorePreferences> shorePreferencesProvider) {
    this.module = module;
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  @Override
  public MerchantUUID get() {
    return provideMerchantUUID(module, shorePreferencesProvider.get());
  }

  public static ValuesModule_ProvideMerchantUUIDFactory create(ValuesModule module,
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new ValuesModule_ProvideMerchantUUIDFactory(module, shorePreferencesProvider);
  }

  public static MerchantUUID provideMerchantUUID(ValuesModule instance,
      ShorePreferences shorePreferences) {
    // A null result from the module fails here with a NullPointerException instead of reaching
    // injected fields.
    return Preconditions.checkNotNull(instance.provideMerchantUUID(shorePreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
