/*
 * Assigns the eight field dependencies of an already constructed NewAttachmentUploader from Dagger
 * providers. injectMembers() asks each provider for a value at call time and passes it to a static
 * setter. NewAttachmentUploader_Factory calls those same setters after constructing an uploader,
 * so the field assignments live here and are shared by both paths. The fragment is not among these
 * providers because the uploader takes it through its constructor.
 */
package de.calrorix.merchant.modules.appointments;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.services.AttachmentsService;
import com.brivotra.api.v0.services.ExternalService;

import dagger.MembersInjector;

import de.calrorix.merchant.backend.DocumentUtil;
import de.calrorix.merchant.backend.manager.FileManager;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewAttachmentUploader_MembersInjector implements MembersInjector<NewAttachmentUploader> {
  // One provider per injected field of NewAttachmentUploader, kept unresolved until injectMembers
  // runs.
  private final Provider<ExternalService> externalServiceProvider;

  private final Provider<AttachmentsService> attachmentsServiceProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<DocumentUtil> documentUtilProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public NewAttachmentUploader_MembersInjector(Provider<ExternalService> externalServiceProvider,
      Provider<AttachmentsService> attachmentsServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<DocumentUtil> documentUtilProvider,
      Provider<RxCallConverter> rxCallConverterProvider, Provider<Context> contextProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.externalServiceProvider = externalServiceProvider;
    this.attachmentsServiceProvider = attachmentsServiceProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.documentUtilProvider = documentUtilProvider;
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.contextProvider = contextProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  // Static alternative to the constructor that returns the injector typed as the Dagger
  // MembersInjector interface.
  public static MembersInjector<NewAttachmentUploader> create(
      Provider<ExternalService> externalServiceProvider,
      Provider<AttachmentsService> attachmentsServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<DocumentUtil> documentUtilProvider,
      Provider<RxCallConverter> rxCallConverterProvider, Provider<Context> contextProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new NewAttachmentUploader_MembersInjector(externalServiceProvider, attachmentsServiceProvider, shorePreferencesProvider, documentUtilProvider, rxCallConverterProvider, contextProvider, fileManagerProvider, selectedMerchantIdProvider);
  }

  // Values are fetched on each call, so whether instances share them depends on provider scoping.
  // A provider that throws leaves the earlier fields set and the later ones unset.
  @Override
  public void injectMembers(NewAttachmentUploader instance) {
    injectExternalService(instance, externalServiceProvider.get());
    injectAttachmentsService(instance, attachmentsServiceProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectDocumentUtil(instance, documentUtilProvider.get());
    injectRxCallConverter(instance, rxCallConverterProvider.get());
    injectContext(instance, contextProvider.get());
    injectFileManager(instance, fileManagerProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  // Each setter writes straight to a non-private uploader field, which only works while this class
  // stays in NewAttachmentUploader's package. Because the factory also calls these setters, a new
  // injected field needs both a setter here and a matching call in the factory's get().
  public static void injectExternalService(NewAttachmentUploader instance,
      ExternalService externalService) {
    instance.externalService = externalService;
  }

  public static void injectAttachmentsService(NewAttachmentUploader instance,
      AttachmentsService attachmentsService) {
    instance.attachmentsService = attachmentsService;
  }

  public static void injectShorePreferences(NewAttachmentUploader instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectDocumentUtil(NewAttachmentUploader instance,
      DocumentUtil documentUtil) {
    instance.documentUtil = documentUtil;
  }

  public static void injectRxCallConverter(NewAttachmentUploader instance,
      RxCallConverter rxCallConverter) {
    instance.rxCallConverter = rxCallConverter;
  }

  public static void injectContext(NewAttachmentUploader instance, Context context) {
    instance.context = context;
  }

  public static void injectFileManager(NewAttachmentUploader instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectSelectedMerchantId(NewAttachmentUploader instance,
      MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
