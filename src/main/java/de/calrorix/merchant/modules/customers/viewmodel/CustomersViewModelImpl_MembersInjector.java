/*
 * Sets the six dependencies of a CustomersViewModelImpl that already exists. injectMembers takes
 * one value from each provider and passes it to the matching static setter.
 * CustomersViewModelImpl_Factory calls the same static setters right after construction, so both
 * paths write the same fields in the same order. Each setter assigns a field of the view model
 * directly, so those fields must be visible in this package.
 */
package de.calrorix.merchant.modules.customers.viewmodel;

import android.content.Context;

import dagger.MembersInjector;

import de.calrorix.merchant.backend.manager.AttachmentsManager;
import de.calrorix.merchant.backend.manager.CustomerManager;
import de.calrorix.merchant.backend.manager.CustomerNotesManager;
import de.calrorix.merchant.backend.manager.ExternalManager;
import de.calrorix.merchant.data.MerchantUUID;

import javax.inject.Provider;

public final class CustomersViewModelImpl_MembersInjector implements MembersInjector<CustomersViewModelImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AttachmentsManager> attachmentsManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<CustomerNotesManager> customerNotesManagerProvider;

  private final Provider<ExternalManager> externalManagerProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers.
   */
  public CustomersViewModelImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<AttachmentsManager> attachmentsManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<CustomerNotesManager> customerNotesManagerProvider,
      Provider<ExternalManager> externalManagerProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.contextProvider = contextProvider;
    this.attachmentsManagerProvider = attachmentsManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.customerNotesManagerProvider = customerNotesManagerProvider;
    this.externalManagerProvider = externalManagerProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static MembersInjector<CustomersViewModelImpl> create(
      Provider<Context> contextProvider,
      Provider<AttachmentsManager> attachmentsManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<CustomerNotesManager> customerNotesManagerProvider,
      Provider<ExternalManager> externalManagerProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new CustomersViewModelImpl_MembersInjector(contextProvider, attachmentsManagerProvider, customerManagerProvider, customerNotesManagerProvider, externalManagerProvider, selectedMerchantIdProvider);
  }

  /**
   * Calling this again replaces all six fields with fresh provider values; a provider that throws
   * leaves the fields set before it already assigned.
   */
  @Override
  public void injectMembers(CustomersViewModelImpl instance) {
    injectContext(instance, contextProvider.get());
    injectAttachmentsManager(instance, attachmentsManagerProvider.get());
    injectCustomerManager(instance, customerManagerProvider.get());
    injectCustomerNotesManager(instance, customerNotesManagerProvider.get());
    injectExternalManager(instance, externalManagerProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  /**
   * Plain assignment with no null check; a null argument leaves the field null.
   */
  public static void injectContext(CustomersViewModelImpl instance, Context context) {
    instance.context = context;
  }

  /**
   * Assigns the attachments manager directly, overwriting any earlier value.
   */
  public static void injectAttachmentsManager(CustomersViewModelImpl instance,
      AttachmentsManager attachmentsManager) {
    instance.attachmentsManager = attachmentsManager;
  }

  /**
   * Assigns the customer manager directly, overwriting any earlier value.
   */
  public static void injectCustomerManager(CustomersViewModelImpl instance,
      CustomerManager customerManager) {
    instance.customerManager = customerManager;
  }

  /**
   * Assigns the customer notes manager directly, overwriting any earlier value.
   */
  public static void injectCustomerNotesManager(CustomersViewModelImpl instance,
      CustomerNotesManager customerNotesManager) {
    instance.customerNotesManager = customerNotesManager;
  }

  /**
   * Assigns the external manager directly, overwriting any earlier value.
   */
  public static void injectExternalManager(CustomersViewModelImpl instance,
      ExternalManager externalManager) {
    instance.externalManager = externalManager;
  }

  /**
   * Sets the merchant id that the view model keeps; it is assigned once for each injection and
   * does not follow later changes in the provider.
   */
  public static void injectSelectedMerchantId(CustomersViewModelImpl instance,
      MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
