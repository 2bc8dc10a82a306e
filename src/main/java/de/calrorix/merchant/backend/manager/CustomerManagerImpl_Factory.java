/*
 * Builds CustomerManagerImpl in two stages. First the constructor receives the customer service
 * and the legacy customer service. Then Context and the selected MerchantUUID are written into
 * fields through CustomerManagerImpl_MembersInjector's static methods. Each get() asks all four
 * Providers anew, so Providers that return different values yield managers with different
 * collaborators.
 */
package de.calrorix.merchant.backend.manager;

import android.content.Context;

import com.brivotra.api.services.CustomerService;
import com.brivotra.api.services.LegacyCustomerService;

import dagger.internal.Factory;

import de.calrorix.merchant.data.MerchantUUID;

import javax.inject.Provider;

public final class CustomerManagerImpl_Factory implements Factory<CustomerManagerImpl> {
  private final Provider<CustomerService> serviceProvider;

  private final Provider<LegacyCustomerService> legacyServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public CustomerManagerImpl_Factory(
      Provider<CustomerService> serviceProvider,
      Provider<LegacyCustomerService> legacyServiceProvider,
      Provider<Context> contextProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.serviceProvider = serviceProvider;
    this.legacyServiceProvider = legacyServiceProvider;
    this.contextProvider = contextProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  @Override
  public CustomerManagerImpl get() {
    // Constructor injection comes first. The field assignments below run on the finished object,
    // so code inside the constructor cannot rely on context or selectedMerchantId having been set
    // by this factory.
    CustomerManagerImpl instance =
        newInstance(serviceProvider.get(), legacyServiceProvider.get());
    CustomerManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    CustomerManagerImpl_MembersInjector.injectSelectedMerchantId(
        instance, selectedMerchantIdProvider.get());
    return instance;
  }

  /**
   * Only wraps the Providers. No Provider is asked for a value until get() is called.
   */
  public static CustomerManagerImpl_Factory create(
      Provider<CustomerService> serviceProvider,
      Provider<LegacyCustomerService> legacyServiceProvider,
      Provider<Context> contextProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new CustomerManagerImpl_Factory(serviceProvider, legacyServiceProvider, contextProvider,
        selectedMerchantIdProvider);
  }

  /**
   * Supplies only the constructor arguments. An instance made here has neither context nor
   * selectedMerchantId set by this method, so a caller must inject them separately.
   */
  public static CustomerManagerImpl newInstance(CustomerService service,
      LegacyCustomerService legacyService) {
    return new CustomerManagerImpl(service, legacyService);
  }
}
