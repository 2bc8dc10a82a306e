/*
 * Assigns the six dependency fields of an existing PhotoUploader from stored providers.
 * injectMembers takes one value per provider and routes it through a public static setter that
 * writes the field directly. PhotoUploader_Factory calls the same setters after constructing an
 * instance, so both paths set the fields the same way. PicassoUtil is one of these fields, and
 * PhotoUploader needs it for setIconForCustomer.
 */
package de.calrorix.merchant.modules.customers.form.uploaders;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.services.FilesService;
import com.brivotra.api.v0.services.ExternalService;

import dagger.MembersInjector;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.PicassoUtil;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class PhotoUploader_MembersInjector implements MembersInjector<PhotoUploader> {
  private final Provider<ExternalService> externalServiceProvider;

  private final Provider<FilesService> fileServiceProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<PicassoUtil> picassoUtilProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs.
   */
  public PhotoUploader_MembersInjector(Provider<ExternalService> externalServiceProvider,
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
   * Static entry point that does the same as the constructor and returns the instance as a
   * MembersInjector.
   */
  public static MembersInjector<PhotoUploader> create(
      Provider<ExternalService> externalServiceProvider,
      Provider<FilesService> fileServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<PicassoUtil> picassoUtilProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new PhotoUploader_MembersInjector(
        externalServiceProvider,
        fileServiceProvider,
        shorePreferencesProvider,
        picassoUtilProvider,
        rxCallConverterProvider,
        selectedMerchantIdProvider);
  }

  /**
   * Overwrites all six fields on the given instance, including any set earlier by hand or by
   * PhotoUploader_Factory.
   */
  @Override
  public void injectMembers(PhotoUploader instance) {
    // One get() per provider per call, in this order. If a provider throws, the fields assigned
    // above it stay set.
    injectExternalService(instance, externalServiceProvider.get());
    injectFileService(instance, fileServiceProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectPicassoUtil(instance, picassoUtilProvider.get());
    injectRxCallConverter(instance, rxCallConverterProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  /**
   * Direct assignment without checks, so a null argument is stored as null; the other setters
   * behave the same way.
   */
  public static void injectExternalService(PhotoUploader instance,
      ExternalService externalService) {
    instance.externalService = externalService;
  }

  public static void injectFileService(PhotoUploader instance,
      FilesService fileService) {
    instance.fileService = fileService;
  }

  public static void injectShorePreferences(PhotoUploader instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  /**
   * Without this field, PhotoUploader.setIconForCustomer has no loader to build its image request
   * from.
   */
  public static void injectPicassoUtil(PhotoUploader instance,
      PicassoUtil picassoUtil) {
    instance.picassoUtil = picassoUtil;
  }

  public static void injectRxCallConverter(PhotoUploader instance,
      RxCallConverter rxCallConverter) {
    instance.rxCallConverter = rxCallConverter;
  }

  public static void injectSelectedMerchantId(PhotoUploader instance,
      MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
