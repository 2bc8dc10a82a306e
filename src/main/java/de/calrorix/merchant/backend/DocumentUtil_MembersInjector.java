/*
 * Fills the field-injected merchant id of a DocumentUtil. It does this for an existing instance
 * through injectMembers, or through the static setter that DocumentUtil_Factory calls after
 * construction.
 */
package de.calrorix.merchant.backend;

import dagger.MembersInjector;

import de.calrorix.merchant.data.MerchantUUID;

import javax.inject.Provider;

public final class DocumentUtil_MembersInjector implements MembersInjector<DocumentUtil> {
  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public DocumentUtil_MembersInjector(Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  public static MembersInjector<DocumentUtil> create(
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new DocumentUtil_MembersInjector(selectedMerchantIdProvider);
  }

  @Override
  public void injectMembers(DocumentUtil instance) {
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  public static void injectSelectedMerchantId(DocumentUtil instance,
      MerchantUUID selectedMerchantId) {
    // Writing the field from this class requires selectedMerchantId to stay non-private in this
    // package. The value is stored as given, without a null check.
    instance.selectedMerchantId = selectedMerchantId;
  }
}
