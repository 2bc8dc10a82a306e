/*
 * Fills the six dependency fields of an ImportContactsFragment from providers. The providers are
 * stored by the constructor or by create(). Each injectMembers call asks every provider once, in a
 * fixed order, and hands each value to a matching static setter that assigns the fragment's field
 * directly. The static setters can also be called on their own to set a single field, for example
 * from a test or from another injector.
 */
package de.calrorix.merchant.modules.customers.importer;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.services.CustomerService;
import com.brivotra.library.stores.CustomerStore;

import dagger.MembersInjector;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class ImportContactsFragment_MembersInjector implements MembersInjector<ImportContactsFragment> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<CustomerStore> customerStoreProvider;

  private final Provider<CustomerService> customersServiceProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  private final Provider<CustomersViewModel> viewModelProvider;

  /**
   * Keeps the provider references without calling them, so nothing is resolved until injectMembers
   * runs.
   */
  public ImportContactsFragment_MembersInjector(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<CustomerService> customersServiceProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider,
      Provider<CustomersViewModel> viewModelProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.customerStoreProvider = customerStoreProvider;
    this.customersServiceProvider = customersServiceProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Factory that only forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<ImportContactsFragment> create(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<CustomerStore> customerStoreProvider,
      Provider<CustomerService> customersServiceProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider,
      Provider<CustomersViewModel> viewModelProvider) {
    return new ImportContactsFragment_MembersInjector(
        shorePreferencesProvider,
        rxCallConverterProvider,
        customerStoreProvider,
        customersServiceProvider,
        selectedMerchantIdProvider,
        viewModelProvider);
  }

  /**
   * Runs the six setters in declaration order. If a provider's get() throws, the fields already
   * assigned keep their values and the later ones stay unset, because earlier assignments are not
   * rolled back.
   */
  @Override
  public void injectMembers(ImportContactsFragment instance) {
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectRxCallConverter(instance, rxCallConverterProvider.get());
    injectCustomerStore(instance, customerStoreProvider.get());
    injectCustomersService(instance, customersServiceProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Writes straight to the fragment's field, so that field must be visible from this package; the
   * value is stored exactly as given, null included.
   */
  public static void injectShorePreferences(ImportContactsFragment instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectRxCallConverter(ImportContactsFragment instance,
      RxCallConverter rxCallConverter) {
    instance.rxCallConverter = rxCallConverter;
  }

  public static void injectCustomerStore(ImportContactsFragment instance,
      CustomerStore customerStore) {
    instance.customerStore = customerStore;
  }

  public static void injectCustomersService(ImportContactsFragment instance,
      CustomerService customersService) {
    instance.customersService = customersService;
  }

  /**
   * Like the other setters, this does no null or validity check on the identifier it assigns.
   */
  public static void injectSelectedMerchantId(ImportContactsFragment instance,
      MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }

  public static void injectViewModel(ImportContactsFragment instance, CustomersViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
