/*
 * Builds ready-to-use PhotoUploader instances for Dagger. get() calls the no-argument constructor,
 * then fills six fields with one value from each stored provider through
 * PhotoUploader_MembersInjector's static setters, so each call returns a new PhotoUploader.
 * newInstance skips that injection step.
 */
package de.calrorix.merchant.modules.customers.form.uploaders;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.services.FilesService;
import com.brivotra.api.v0.services.ExternalService;

import dagger.internal.Factory;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.PicassoUtil;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class PhotoUploader_Factory implements Factory<PhotoUploader> {
  /**
   * Kept as providers so that each get() call asks for values again; whether those are shared
   * objects depends on each binding's scope.
   */
  private final Provider<ExternalService> externalServiceProvider;

  private final Provider<FilesService> fileServiceProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<PicassoUtil> picassoUtilProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public PhotoUploader_Factory(Provider<ExternalService> externalServiceProvider,
      Provider<FilesService> fileServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<PicassoUtil> picassoUtilProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.externalServiceProvider = externalServiceProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.picassoUtilProvider = picassoUtilProvider;
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  /**
   * The six setters write separate fields, so their order does not change the result. A provider
   * that throws ends the call, and the partly filled instance is not returned.
   */
  @Override
  public PhotoUploader get() {
    PhotoUploader instance = new PhotoUploader();
    PhotoUploader_MembersInjector.injectExternalService(instance, externalServiceProvider.get());
    PhotoUploader_MembersInjector.injectFileService(instance, fileServiceProvider.get());
    PhotoUploader_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    PhotoUploader_MembersInjector.injectPicassoUtil(instance, picassoUtilProvider.get());
    PhotoUploader_MembersInjector.injectRxCallConverter(instance, rxCallConverterProvider.get());
    PhotoUploader_MembersInjector.injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor, with the provider arguments in the
   * same order.
   */
  public static PhotoUploader_Factory create(
      Provider<ExternalService> externalServiceProvider,
      Provider<FilesService> fileServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<PicassoUtil> picassoUtilProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new PhotoUploader_Factory(
        externalServiceProvider,
        fileServiceProvider,
        shorePreferencesProvider,
        picassoUtilProvider,
        rxCallConverterProvider,
        selectedMerchantIdProvider);
  }

  /**
   * Returns an instance whose injected fields are all still null, so the caller must set them, for
   * example through PhotoUploader_MembersInjector, before uploadPhoto or setIconForCustomer can
   * work.
   */
  public static PhotoUploader newInstance() {
    return new PhotoUploader();
  }
}
