/*
 * Sets the merchant id field on an existing V2CustomerUtil. injectMembers takes the value from the
 * stored provider, while the static injectSelectedMerchantId takes it as an argument and is the
 * form the factory calls directly.
 */
package de.calrorix.merchant.backend.v2;

import dagger.MembersInjector;

import de.calrorix.merchant.data.MerchantUUID;

import javax.inject.Provider;

public final class V2CustomerUtil_MembersInjector implements MembersInjector<V2CustomerUtil> {
  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public V2CustomerUtil_MembersInjector(Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  public static MembersInjector<V2CustomerUtil> create(Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new V2CustomerUtil_MembersInjector(selectedMerchantIdProvider);
  }

  @Override
  public void injectMembers(V2CustomerUtil instance) {
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  public static void injectSelectedMerchantId(V2CustomerUtil instance, MerchantUUID selectedMerchantId) {
    // Writes the package-visible field directly and overwrites any earlier value; a null argument
    // is stored as null.
    instance.selectedMerchantId = selectedMerchantId;
  }
}
