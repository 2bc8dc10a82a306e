/*
 * Dagger members injector for AppointmentDetailViewModel that fills three fields: an appointment
 * repository, a V2ResourceUtil and the selected merchant id. The providers are stored at
 * construction. injectMembers queries each provider once per call and assigns the result through
 * the matching static inject method, first the repository, then the resource util, then the
 * merchant id.
 */
package de.calrorix.merchant.modules.appointments;

import dagger.MembersInjector;

import de.calrorix.merchant.backend.v2.V2ResourceUtil;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.data.repository.AppointmentRepository;

import javax.inject.Provider;

public final class AppointmentDetailViewModel_MembersInjector implements MembersInjector<AppointmentDetailViewModel> {
  private final Provider<AppointmentRepository> appointmentRepositoryProvider;

  private final Provider<V2ResourceUtil> resourceUtilProvider;

  /**
   * The merchant id is fetched per injection, so a view model gets whatever value this provider
   * returns at injection time.
   */
  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public AppointmentDetailViewModel_MembersInjector(
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<V2ResourceUtil> resourceUtilProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  public static MembersInjector<AppointmentDetailViewModel> create(
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<V2ResourceUtil> resourceUtilProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    // Static factory equal to the constructor, taking the parameters in the same order.
    return new AppointmentDetailViewModel_MembersInjector(appointmentRepositoryProvider, resourceUtilProvider, selectedMerchantIdProvider);
  }

  @Override
  public void injectMembers(AppointmentDetailViewModel instance) {
    // The fields are set in this fixed order, but none of the setters reads another field.
    injectAppointmentRepository(instance, appointmentRepositoryProvider.get());
    injectResourceUtil(instance, resourceUtilProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  public static void injectAppointmentRepository(AppointmentDetailViewModel instance,
      AppointmentRepository appointmentRepository) {
    instance.appointmentRepository = appointmentRepository;
  }

  public static void injectResourceUtil(AppointmentDetailViewModel instance,
      V2ResourceUtil resourceUtil) {
    instance.resourceUtil = resourceUtil;
  }

  public static void injectSelectedMerchantId(AppointmentDetailViewModel instance,
      MerchantUUID selectedMerchantId) {
    // Assigns directly with no null check, replacing any earlier value.
    instance.selectedMerchantId = selectedMerchantId;
  }
}
