/*
 * Fills the six dependency fields of a FormCustomerFragment from Dagger providers. The constructor
 * and create only store the providers. injectMembers then calls get() on each provider once, in a
 * fixed order: view model, photo uploader, Picasso util, attachment uploader, RxBus, selected
 * merchant id. It hands each value to a static setter that assigns the fragment's field directly.
 * Any of these static setters can also be called on its own to set a single field without touching
 * the others.
 */
package de.calrorix.merchant.modules.customers.form;

import dagger.MembersInjector;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.modules.customers.form.uploaders.AttachmentUploader;
import de.calrorix.merchant.modules.customers.form.uploaders.PhotoUploader;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;
import de.calrorix.merchant.rx.RxBus;
import de.calrorix.merchant.util.PicassoUtil;

import javax.inject.Provider;

public final class FormCustomerFragment_MembersInjector
    implements MembersInjector<FormCustomerFragment> {
  private final Provider<CustomersViewModel> viewModelProvider;

  private final Provider<PhotoUploader> photoUploaderProvider;

  private final Provider<PicassoUtil> picassoUtilProvider;

  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public FormCustomerFragment_MembersInjector(
      Provider<CustomersViewModel> viewModelProvider,
      Provider<PhotoUploader> photoUploaderProvider,
      Provider<PicassoUtil> picassoUtilProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<RxBus> rxBusProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.viewModelProvider = viewModelProvider;
    this.photoUploaderProvider = photoUploaderProvider;
    this.picassoUtilProvider = picassoUtilProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.rxBusProvider = rxBusProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  /**
   * Static entry point that builds exactly what the constructor builds, with the providers in the
   * same order.
   */
  public static MembersInjector<FormCustomerFragment> create(
      Provider<CustomersViewModel> viewModelProvider,
      Provider<PhotoUploader> photoUploaderProvider,
      Provider<PicassoUtil> picassoUtilProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<RxBus> rxBusProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new FormCustomerFragment_MembersInjector(
        viewModelProvider,
        photoUploaderProvider,
        picassoUtilProvider,
        attachmentUploaderProvider,
        rxBusProvider,
        selectedMerchantIdProvider);
  }

  /**
   * Each injection asks every provider for a value once. Whether two fragments end up sharing an
   * instance depends on how each provider is scoped, not on this method.
   */
  @Override
  public void injectMembers(FormCustomerFragment instance) {
    // Assignment order follows the provider order. Each setter only writes one field, so no setter
    // relies on another field already being set.
    injectViewModel(instance, viewModelProvider.get());
    injectPhotoUploader(instance, photoUploaderProvider.get());
    injectPicassoUtil(instance, picassoUtilProvider.get());
    injectAttachmentUploader(instance, attachmentUploaderProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  /**
   * Writes the field directly rather than through a method, so the fragment's fields must stay
   * visible to this package.
   */
  public static void injectViewModel(FormCustomerFragment instance, CustomersViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectPhotoUploader(
      FormCustomerFragment instance, PhotoUploader photoUploader) {
    instance.photoUploader = photoUploader;
  }

  public static void injectPicassoUtil(FormCustomerFragment instance, PicassoUtil picassoUtil) {
    instance.picassoUtil = picassoUtil;
  }

  public static void injectAttachmentUploader(
      FormCustomerFragment instance, AttachmentUploader attachmentUploader) {
    instance.attachmentUploader = attachmentUploader;
  }

  public static void injectRxBus(FormCustomerFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  /**
   * The merchant id is copied into the fragment at injection time. Later changes to what the
   * provider returns do not reach an existing fragment.
   */
  public static void injectSelectedMerchantId(
      FormCustomerFragment instance, MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
