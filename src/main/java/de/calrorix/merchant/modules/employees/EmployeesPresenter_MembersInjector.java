/*
 * Fills EmployeesPresenter's two field-injected dependencies, the Rx call converter and the
 * selected merchant id, either from providers through injectMembers or from given values through
 * the static inject methods that the factory also calls.
 */
package de.calrorix.merchant.modules.employees;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import dagger.MembersInjector;

import de.calrorix.merchant.data.MerchantUUID;

import javax.inject.Provider;

public final class EmployeesPresenter_MembersInjector implements MembersInjector<EmployeesPresenter> {
  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public EmployeesPresenter_MembersInjector(
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  public static MembersInjector<EmployeesPresenter> create(
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new EmployeesPresenter_MembersInjector(
        rxCallConverterProvider, selectedMerchantIdProvider);
  }

  @Override
  public void injectMembers(EmployeesPresenter instance) {
    // Each provider is read once per injection; the order has no effect since the two fields are
    // independent.
    injectRxCallConverter(instance, rxCallConverterProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  public static void injectRxCallConverter(
      EmployeesPresenter instance, RxCallConverter rxCallConverter) {
    // Direct field writes from this package, so these presenter fields must stay non-private.
    instance.rxCallConverter = rxCallConverter;
  }

  public static void injectSelectedMerchantId(
      EmployeesPresenter instance, MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
