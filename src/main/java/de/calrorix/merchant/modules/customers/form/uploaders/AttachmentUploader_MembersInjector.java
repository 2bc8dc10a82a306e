/*
 * Assigns the dependency fields of an existing AttachmentUploader from seven javax.inject
 * Providers that the injector keeps for its whole lifetime. injectMembers takes one value from
 * each provider per call and passes it to a matching static setter, which writes the field
 * directly. The setters are public, so other code can set a single field without an injector
 * instance. Because the fields are written directly from this package, they cannot be private in
 * AttachmentUploader.
 */
package de.calrorix.merchant.modules.customers.form.uploaders;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.services.AttachmentsService;
import com.brivotra.api.services.FilesService;
import com.brivotra.api.v0.services.ExternalService;

import dagger.MembersInjector;

import de.calrorix.merchant.backend.DocumentUtil;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class AttachmentUploader_MembersInjector implements MembersInjector<AttachmentUploader> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks for a value again.
   * Whether that returns a shared object or a fresh one depends on how the binding behind the
   * provider is scoped.
   */
  private final Provider<ExternalService> externalServiceProvider;

  private final Provider<AttachmentsService> attachmentsServiceProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<FilesService> fileServiceProvider;

  private final Provider<DocumentUtil> documentUtilProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public AttachmentUploader_MembersInjector(Provider<ExternalService> externalServiceProvider,
      Provider<AttachmentsService> attachmentsServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<FilesService> fileServiceProvider, Provider<DocumentUtil> documentUtilProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.externalServiceProvider = externalServiceProvider;
    this.attachmentsServiceProvider = attachmentsServiceProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.documentUtilProvider = documentUtilProvider;
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  /**
   * Static entry point that does the same as the constructor and returns the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<AttachmentUploader> create(
      Provider<ExternalService> externalServiceProvider,
      Provider<AttachmentsService> attachmentsServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<FilesService> fileServiceProvider, Provider<DocumentUtil> documentUtilProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    // Arguments are passed in the constructor's order. Each parameter has a distinct Provider
    // type, so a swapped argument would not compile.
    return new AttachmentUploader_MembersInjector(externalServiceProvider,
        attachmentsServiceProvider,
        shorePreferencesProvider,
        fileServiceProvider,
        documentUtilProvider,
        rxCallConverterProvider,
        selectedMerchantIdProvider);
  }

  /**
   * Does not construct the target: the caller passes an instance that already exists, and all
   * seven fields are overwritten even if they were set before.
   */
  @Override
  public void injectMembers(AttachmentUploader instance) {
    // Each provider is queried exactly once per call, in this order. If a provider throws, the
    // fields set by earlier lines stay assigned and the later ones are left untouched.
    injectExternalService(instance, externalServiceProvider.get());
    injectAttachmentsService(instance, attachmentsServiceProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectFileService(instance, fileServiceProvider.get());
    injectDocumentUtil(instance, documentUtilProvider.get());
    injectRxCallConverter(instance, rxCallConverterProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  /**
   * Plain field assignment with no checks, so passing null stores null. The other setters below
   * behave the same way.
   */
  public static void injectExternalService(AttachmentUploader instance,
      ExternalService externalService) {
    instance.externalService = externalService;
  }

  public static void injectAttachmentsService(AttachmentUploader instance,
      AttachmentsService attachmentsService) {
    instance.attachmentsService = attachmentsService;
  }

  public static void injectShorePreferences(AttachmentUploader instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectFileService(AttachmentUploader instance,
      FilesService fileService) {
    instance.fileService = fileService;
  }

  public static void injectDocumentUtil(AttachmentUploader instance,
      DocumentUtil documentUtil) {
    instance.documentUtil = documentUtil;
  }

  public static void injectRxCallConverter(AttachmentUploader instance,
      RxCallConverter rxCallConverter) {
    instance.rxCallConverter = rxCallConverter;
  }

  public static void injectSelectedMerchantId(AttachmentUploader instance,
      MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
