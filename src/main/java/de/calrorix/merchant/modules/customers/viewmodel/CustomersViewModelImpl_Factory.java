/*
 * Creates CustomersViewModelImpl objects for the dependency graph. get() builds an instance with
 * the no-argument constructor, then sets its six dependency fields through the static setters of
 * CustomersViewModelImpl_MembersInjector, taking each value from the matching provider. Each get()
 * call returns a new instance and calls every provider again. newInstance alone returns an object
 * whose dependency fields are all unset.
 */
package de.calrorix.merchant.modules.customers.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import de.calrorix.merchant.backend.manager.AttachmentsManager;
import de.calrorix.merchant.backend.manager.CustomerManager;
import de.calrorix.merchant.backend.manager.CustomerNotesManager;
import de.calrorix.merchant.backend.manager.ExternalManager;
import de.calrorix.merchant.data.MerchantUUID;

import javax.inject.Provider;

public final class CustomersViewModelImpl_Factory implements Factory<CustomersViewModelImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AttachmentsManager> attachmentsManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<CustomerNotesManager> customerNotesManagerProvider;

  private final Provider<ExternalManager> externalManagerProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  /**
   * Stores the providers only; none is called until get().
   */
  public CustomersViewModelImpl_Factory(Provider<Context> contextProvider,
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

  @Override
  public CustomersViewModelImpl get() {
    // Fields are set after construction, so the view model's constructor runs before any of them
    // is available.
    CustomersViewModelImpl instance = newInstance();
    // Dependencies are set in a fixed order: context, attachments, customers, notes, external,
    // then selected merchant id.
    CustomersViewModelImpl_MembersInjector.injectContext(instance, contextProvider.get());
    CustomersViewModelImpl_MembersInjector.injectAttachmentsManager(instance, attachmentsManagerProvider.get());
    CustomersViewModelImpl_MembersInjector.injectCustomerManager(instance, customerManagerProvider.get());
    CustomersViewModelImpl_MembersInjector.injectCustomerNotesManager(instance, customerNotesManagerProvider.get());
    CustomersViewModelImpl_MembersInjector.injectExternalManager(instance, externalManagerProvider.get());
    // The merchant id is read once, when this instance is created.
    CustomersViewModelImpl_MembersInjector.injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor; the argument order must match the constructor's.
   */
  public static CustomersViewModelImpl_Factory create(Provider<Context> contextProvider,
      Provider<AttachmentsManager> attachmentsManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<CustomerNotesManager> customerNotesManagerProvider,
      Provider<ExternalManager> externalManagerProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new CustomersViewModelImpl_Factory(contextProvider, attachmentsManagerProvider, customerManagerProvider, customerNotesManagerProvider, externalManagerProvider, selectedMerchantIdProvider);
  }

  /**
   * The dependency fields of the returned object stay null until the setters are called.
   */
  public static CustomersViewModelImpl newInstance() {
    return new CustomersViewModelImpl();
  }
}
