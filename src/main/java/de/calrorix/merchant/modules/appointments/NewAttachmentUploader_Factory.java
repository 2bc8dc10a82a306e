/*
 * Creates NewAttachmentUploader instances for Dagger. It calls the constructor with a
 * BaseFragment, then sets the eight injected fields through
 * NewAttachmentUploader_MembersInjector's static setters. It holds nine providers, and each get()
 * call builds a new uploader and asks every provider for a value again.
 */
package de.calrorix.merchant.modules.appointments;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.services.AttachmentsService;
import com.brivotra.api.v0.services.ExternalService;

import dagger.internal.Factory;

import de.calrorix.merchant.backend.DocumentUtil;
import de.calrorix.merchant.backend.manager.FileManager;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewAttachmentUploader_Factory implements Factory<NewAttachmentUploader> {
  // The fragment is the only dependency passed to the constructor; every other provider feeds a
  // field after construction.
  private final Provider<BaseFragment> fragmentProvider;

  private final Provider<ExternalService> externalServiceProvider;

  private final Provider<AttachmentsService> attachmentsServiceProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<DocumentUtil> documentUtilProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public NewAttachmentUploader_Factory(Provider<BaseFragment> fragmentProvider,
      Provider<ExternalService> externalServiceProvider,
      Provider<AttachmentsService> attachmentsServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<DocumentUtil> documentUtilProvider,
      Provider<RxCallConverter> rxCallConverterProvider, Provider<Context> contextProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.fragmentProvider = fragmentProvider;
    this.externalServiceProvider = externalServiceProvider;
    this.attachmentsServiceProvider = attachmentsServiceProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.documentUtilProvider = documentUtilProvider;
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.contextProvider = contextProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  // The constructor must run before the setters because they need the instance. The setters follow
  // the same order as NewAttachmentUploader_MembersInjector.injectMembers. If a provider throws,
  // the partly filled uploader is discarded and never returned.
  @Override
  public NewAttachmentUploader get() {
    NewAttachmentUploader instance = newInstance(fragmentProvider.get());
    NewAttachmentUploader_MembersInjector.injectExternalService(instance, externalServiceProvider.get());
    NewAttachmentUploader_MembersInjector.injectAttachmentsService(instance, attachmentsServiceProvider.get());
    NewAttachmentUploader_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    NewAttachmentUploader_MembersInjector.injectDocumentUtil(instance, documentUtilProvider.get());
    NewAttachmentUploader_MembersInjector.injectRxCallConverter(instance, rxCallConverterProvider.get());
    NewAttachmentUploader_MembersInjector.injectContext(instance, contextProvider.get());
    NewAttachmentUploader_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    NewAttachmentUploader_MembersInjector.injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
    return instance;
  }

  // Static wrapper around the constructor that keeps the nine providers in the same order.
  public static NewAttachmentUploader_Factory create(Provider<BaseFragment> fragmentProvider,
      Provider<ExternalService> externalServiceProvider,
      Provider<AttachmentsService> attachmentsServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<DocumentUtil> documentUtilProvider,
      Provider<RxCallConverter> rxCallConverterProvider, Provider<Context> contextProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new NewAttachmentUploader_Factory(fragmentProvider, externalServiceProvider, attachmentsServiceProvider, shorePreferencesProvider, documentUtilProvider, rxCallConverterProvider, contextProvider, fileManagerProvider, selectedMerchantIdProvider);
  }

  // Builds the uploader from the fragment alone. Its injected fields stay null until the setters
  // run, so a direct caller must assign them before calling any upload or delete method.
  public static NewAttachmentUploader newInstance(BaseFragment fragment) {
    return new NewAttachmentUploader(fragment);
  }
}
