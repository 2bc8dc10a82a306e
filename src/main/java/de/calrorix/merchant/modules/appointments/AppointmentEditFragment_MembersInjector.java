/*
 * Dagger members injector for AppointmentEditFragment that sets four fields: ShorePreferences, a
 * V2ServiceUtil, and members injectors for NewAttachmentUploader and for AppointmentEditAdapter.
 * The two injector fields let the fragment inject uploader and adapter objects it builds itself.
 * Each injectMembers call gets one value from every provider and assigns it through the matching
 * static method, in declaration order.
 */
package de.calrorix.merchant.modules.appointments;

import dagger.MembersInjector;

import de.calrorix.merchant.backend.v2.V2ServiceUtil;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class AppointmentEditFragment_MembersInjector implements MembersInjector<AppointmentEditFragment> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<V2ServiceUtil> serviceUtilProvider;

  /**
   * Provides an injector for NewAttachmentUploader objects, not an uploader.
   */
  private final Provider<MembersInjector<NewAttachmentUploader>> attachmentUploaderMembersInjectorProvider;

  /**
   * Provides an injector for AppointmentEditAdapter objects, not an adapter.
   */
  private final Provider<MembersInjector<AppointmentEditAdapter>> editAdapterMembersInjectorProvider;

  public AppointmentEditFragment_MembersInjector(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<V2ServiceUtil> serviceUtilProvider,
      Provider<MembersInjector<NewAttachmentUploader>> attachmentUploaderMembersInjectorProvider,
      Provider<MembersInjector<AppointmentEditAdapter>> editAdapterMembersInjectorProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.serviceUtilProvider = serviceUtilProvider;
    this.attachmentUploaderMembersInjectorProvider = attachmentUploaderMembersInjectorProvider;
    this.editAdapterMembersInjectorProvider = editAdapterMembersInjectorProvider;
  }

  public static MembersInjector<AppointmentEditFragment> create(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<V2ServiceUtil> serviceUtilProvider,
      Provider<MembersInjector<NewAttachmentUploader>> attachmentUploaderMembersInjectorProvider,
      Provider<MembersInjector<AppointmentEditAdapter>> editAdapterMembersInjectorProvider) {
    // Static factory equal to the constructor, taking the parameters in the same order.
    return new AppointmentEditFragment_MembersInjector(shorePreferencesProvider, serviceUtilProvider, attachmentUploaderMembersInjectorProvider, editAdapterMembersInjectorProvider);
  }

  @Override
  public void injectMembers(AppointmentEditFragment instance) {
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectServiceUtil(instance, serviceUtilProvider.get());
    // Only the injectors are handed over; no uploader or adapter is created or injected at this
    // point.
    injectAttachmentUploaderMembersInjector(instance, attachmentUploaderMembersInjectorProvider.get());
    injectEditAdapterMembersInjector(instance, editAdapterMembersInjectorProvider.get());
  }

  public static void injectShorePreferences(AppointmentEditFragment instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectServiceUtil(AppointmentEditFragment instance, V2ServiceUtil serviceUtil) {
    // Assigns directly, replacing any earlier value in the field.
    instance.serviceUtil = serviceUtil;
  }

  public static void injectAttachmentUploaderMembersInjector(AppointmentEditFragment instance,
      MembersInjector<NewAttachmentUploader> attachmentUploaderMembersInjector) {
    instance.attachmentUploaderMembersInjector = attachmentUploaderMembersInjector;
  }

  public static void injectEditAdapterMembersInjector(AppointmentEditFragment instance,
      MembersInjector<AppointmentEditAdapter> editAdapterMembersInjector) {
    instance.editAdapterMembersInjector = editAdapterMembersInjector;
  }
}
