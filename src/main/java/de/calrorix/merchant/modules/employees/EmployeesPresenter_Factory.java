/*
 * Builds EmployeesPresenter instances for the dependency graph. get constructs the presenter from
 * its two constructor dependencies, then fills its two injected fields through
 * EmployeesPresenter_MembersInjector, so each presenter it returns is fully set up. newInstance
 * only runs the constructor.
 */
package de.calrorix.merchant.modules.employees;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.services.MerchantAccountService;

import dagger.internal.Factory;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class EmployeesPresenter_Factory implements Factory<EmployeesPresenter> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<MerchantAccountService> merchantAccountServiceProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public EmployeesPresenter_Factory(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<MerchantAccountService> merchantAccountServiceProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.merchantAccountServiceProvider = merchantAccountServiceProvider;
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  @Override
  public EmployeesPresenter get() {
    // Constructor dependencies are fetched first, and each get call builds a new presenter.
    EmployeesPresenter instance =
        new EmployeesPresenter(shorePreferencesProvider.get(), merchantAccountServiceProvider.get());
    // Field injection has to follow construction because the fields belong to the new instance.
    EmployeesPresenter_MembersInjector.injectRxCallConverter(instance, rxCallConverterProvider.get());
    EmployeesPresenter_MembersInjector.injectSelectedMerchantId(
        instance, selectedMerchantIdProvider.get());
    return instance;
  }

  /**
   * Wraps the four providers without fetching anything; values are pulled only when get is called.
   */
  public static EmployeesPresenter_Factory create(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<MerchantAccountService> merchantAccountServiceProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new EmployeesPresenter_Factory(
        shorePreferencesProvider,
        merchantAccountServiceProvider,
        rxCallConverterProvider,
        selectedMerchantIdProvider);
  }

  /**
   * Callers of this must set rxCallConverter and selectedMerchantId themselves before any load
   * runs.
   */
  public static EmployeesPresenter newInstance(
      ShorePreferences shorePreferences, MerchantAccountService merchantAccountService) {
    return new EmployeesPresenter(shorePreferences, merchantAccountService);
  }
}
