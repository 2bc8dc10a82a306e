/*
 * Builds an AttachmentUploader for Dagger. get() creates the uploader with its no-argument
 * constructor, then assigns seven fields through the static setters of
 * AttachmentUploader_MembersInjector. Each value comes from its own provider. create is the static
 * form of the constructor. newInstance returns an uploader with none of these fields set.
 */
package de.calrorix.merchant.modules.customers.form.uploaders;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.services.AttachmentsService;
import com.brivotra.api.services.FilesService;
import com.brivotra.api.v0.services.ExternalService;

import dagger.internal.Factory;

import de.calrorix.merchant.backend.DocumentUtil;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class AttachmentUploader_Factory implements Factory<AttachmentUploader> {
    /**
     * There is one provider for each injected field of AttachmentUploader, and each provider is
     * read once per get call.
     */
    private final Provider<AttachmentsService> attachmentsServiceProvider;
    private final Provider<DocumentUtil> documentUtilProvider;
    private final Provider<ExternalService> externalServiceProvider;
    private final Provider<FilesService> fileServiceProvider;
    private final Provider<RxCallConverter> rxCallConverterProvider;
    private final Provider<MerchantUUID> selectedMerchantIdProvider;
    private final Provider<ShorePreferences> shorePreferencesProvider;

    /**
     * The parameter order differs from the field declaration order. It starts with the external
     * service, then attachments, preferences, files, document util, converter and merchant id, and
     * create must pass its arguments in this same order.
     */
    public AttachmentUploader_Factory(Provider<ExternalService> externalServiceProvider, Provider<AttachmentsService> attachmentsServiceProvider, Provider<ShorePreferences> shorePreferencesProvider, Provider<FilesService> fileServiceProvider, Provider<DocumentUtil> documentUtilProvider, Provider<RxCallConverter> rxCallConverterProvider, Provider<MerchantUUID> selectedMerchantIdProvider) {
        this.externalServiceProvider = externalServiceProvider;
        this.attachmentsServiceProvider = attachmentsServiceProvider;
        this.shorePreferencesProvider = shorePreferencesProvider;
        this.fileServiceProvider = fileServiceProvider;
        this.documentUtilProvider = documentUtilProvider;
        this.rxCallConverterProvider = rxCallConverterProvider;
        this.selectedMerchantIdProvider = selectedMerchantIdProvider;
    }

    @Override // javax.inject.Provider
    public AttachmentUploader get() {
        // Every call builds a new uploader. Its services are all in place before it is returned,
        // but its fragment, adapter and picker stay null until onCreate and the setters run.
        AttachmentUploader instance = newInstance();
        // The setters are independent field writes, so their order here carries no meaning.
        AttachmentUploader_MembersInjector.injectExternalService(instance, this.externalServiceProvider.get());
        AttachmentUploader_MembersInjector.injectAttachmentsService(instance, this.attachmentsServiceProvider.get());
        AttachmentUploader_MembersInjector.injectShorePreferences(instance, this.shorePreferencesProvider.get());
        AttachmentUploader_MembersInjector.injectFileService(instance, this.fileServiceProvider.get());
        AttachmentUploader_MembersInjector.injectDocumentUtil(instance, this.documentUtilProvider.get());
        AttachmentUploader_MembersInjector.injectRxCallConverter(instance, this.rxCallConverterProvider.get());
        AttachmentUploader_MembersInjector.injectSelectedMerchantId(instance, this.selectedMerchantIdProvider.get());
        return instance;
    }

    public static AttachmentUploader_Factory create(Provider<ExternalService> externalServiceProvider, Provider<AttachmentsService> attachmentsServiceProvider, Provider<ShorePreferences> shorePreferencesProvider, Provider<FilesService> fileServiceProvider, Provider<DocumentUtil> documentUtilProvider, Provider<RxCallConverter> rxCallConverterProvider, Provider<MerchantUUID> selectedMerchantIdProvider) {
        return new AttachmentUploader_Factory(externalServiceProvider, attachmentsServiceProvider, shorePreferencesProvider, fileServiceProvider, documentUtilProvider, rxCallConverterProvider, selectedMerchantIdProvider);
    }

    /**
     * Returns an uploader with no services assigned. Fields such as fileService and
     * selectedMerchantId stay null until injected.
     */
    public static AttachmentUploader newInstance() {
        return new AttachmentUploader();
    }
}
