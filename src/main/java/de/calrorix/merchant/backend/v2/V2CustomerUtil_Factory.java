/*
 * Dagger factory for V2CustomerUtil. get builds the object with the no-argument constructor and
 * then sets the merchant field through the members injector. It reads the provider again on every
 * call.
 */
package de.calrorix.merchant.backend.v2;

import dagger.internal.Factory;

import de.calrorix.merchant.data.MerchantUUID;

import javax.inject.Provider;

public final class V2CustomerUtil_Factory implements Factory<V2CustomerUtil> {
  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public V2CustomerUtil_Factory(Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  @Override
  public V2CustomerUtil get() {
    V2CustomerUtil instance = newInstance();
    // This step is needed because the merchant id is a field rather than a constructor parameter;
    // skipping it leaves the field null.
    V2CustomerUtil_MembersInjector.injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
    return instance;
  }

  public static V2CustomerUtil_Factory create(Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new V2CustomerUtil_Factory(selectedMerchantIdProvider);
  }

  public static V2CustomerUtil newInstance() {
    return new V2CustomerUtil();
  }
}
