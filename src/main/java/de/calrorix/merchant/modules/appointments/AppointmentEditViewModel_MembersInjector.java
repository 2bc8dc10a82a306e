/*
 * Dagger members injector for AppointmentEditViewModel that fills four fields: ShorePreferences,
 * an appointment repository, a customer repository and the selected merchant id. The providers are
 * captured at construction. Each injectMembers call queries every provider once and assigns the
 * result through the matching static inject method, in declaration order. The static methods can
 * also set one field on their own, and they require the fields to be visible from this package.
 */
package de.calrorix.merchant.modules.appointments;

import dagger.MembersInjector;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.data.repository.AppointmentRepository;
import de.calrorix.merchant.data.repository.CustomerRepository;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class AppointmentEditViewModel_MembersInjector implements MembersInjector<AppointmentEditViewModel> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<AppointmentRepository> appointmentRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  /**
   * The merchant id is requested per injection, so each view model takes whatever value this
   * provider returns at that moment.
   */
  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public AppointmentEditViewModel_MembersInjector(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  public static MembersInjector<AppointmentEditViewModel> create(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    // Static factory equal to the constructor, taking the parameters in the same order.
    return new AppointmentEditViewModel_MembersInjector(shorePreferencesProvider, appointmentRepositoryProvider, customerRepositoryProvider, selectedMerchantIdProvider);
  }

  @Override
  public void injectMembers(AppointmentEditViewModel instance) {
    // Each get() runs on every injection, so whether repositories are shared between view models
    // depends on the providers' scopes.
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectAppointmentRepository(instance, appointmentRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  public static void injectShorePreferences(AppointmentEditViewModel instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectAppointmentRepository(AppointmentEditViewModel instance,
      AppointmentRepository appointmentRepository) {
    instance.appointmentRepository = appointmentRepository;
  }

  public static void injectCustomerRepository(AppointmentEditViewModel instance,
      CustomerRepository customerRepository) {
    // Assigns directly with no null check, replacing any earlier value.
    instance.customerRepository = customerRepository;
  }

  public static void injectSelectedMerchantId(AppointmentEditViewModel instance,
      MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
