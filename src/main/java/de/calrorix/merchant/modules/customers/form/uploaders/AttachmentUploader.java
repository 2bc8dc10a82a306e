/*
 * Keeps the customer form's attachment list and uploads picked files to the backend. onCreate
 * binds a RecyclerView adapter, makes the add button open the photo picker, and handles each
 * picked file. With a scope set, a picked URI is queued in uris and shown locally, and
 * uploadAttachments later uploads every queued file scoped to the created customer. Without a
 * scope, each pick is uploaded at once with no customer scope. An upload reads the path and mime
 * type through the content resolver, asks FilesService for an upload link, keeps the returned id
 * in attachmentId, then PUTs the file to that link. setCallback and setPhotoPicker must be called
 * before onCreate.
 */
package de.calrorix.merchant.modules.customers.form.uploaders;

import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.CustomerAttachment;
import com.brivotra.api.domain.FileUploadLink;
import com.brivotra.api.domain.request.FileEntityScope;
import com.brivotra.api.domain.request.FileGenerateRequest;
import com.brivotra.api.services.AttachmentsService;
import com.brivotra.api.services.FilesService;
import com.brivotra.api.v0.domain.Attachment;
import com.brivotra.api.v0.domain.FileEntity;
import com.brivotra.api.v0.services.ExternalService;

import de.calrorix.merchant.backend.DocumentUtil;
import de.calrorix.merchant.base.components.BasePhotoPicker;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.modules.customers.adapters.AttachmentsAdapter;
import de.calrorix.merchant.modules.images.ImagePreviewActivityIntentBuilder;
import de.calrorix.merchant.util.FragmentUtilCompat;
import de.calrorix.merchant.util.ShorePreferences;
import de.calrorix.merchant.widgets.DialogFactory;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class AttachmentUploader {
    private View actionAddAttachment;

    @Inject
    AttachmentsService attachmentsService;
    /**
     * Its loadAttachments method is called exactly once, from onCreate.
     */
    private Callback callback;
    @Inject
    DocumentUtil documentUtil;

    @Inject
    ExternalService externalService;

    @Inject
    FilesService fileService;
    /**
     * Supplies the context for resolver queries and dialogs and the lifecycle that uploads and
     * deletes bind to. It becomes null after destroy.
     */
    BaseFragment fragment;

    @Inject
    RxCallConverter rxCallConverter;

    @Inject
    ShorePreferences shorePreferences;

    @Inject
    MerchantUUID selectedMerchantId;
    /**
     * Content URIs picked in queued mode and not yet uploaded. hasAttachment and uploadAttachments
     * read this list, and deleting an attachment without an id removes its URI here.
     */
    public ArrayList<Uri> uris = new ArrayList<>();
    BasePhotoPicker photoPicker;
    AttachmentsAdapter adapter;
    /**
     * Overwritten by every upload-link response, so it holds the id of whichever link request
     * finished last.
     */
    String attachmentId;
    RecyclerView recyclerView;
    /**
     * Only its null check is used here. Any non-null value switches picks to queued mode.
     */
    FileEntity.Scope scope = null;

    public interface Callback {
        void loadAttachments();
    }

    @Inject
    public AttachmentUploader() {
    }

    public void setScope(FileEntity.Scope scope) {
        this.scope = scope;
    }

    /**
     * Replaces the adapter contents. The adapter only exists after onCreate.
     */
    public void populateAttachments(List<CustomerAttachment> attachmentList) {
        this.adapter.changeData(attachmentList);
    }

    public List<CustomerAttachment> getData() {
        return this.adapter.getData();
    }

    /**
     * Delete callbacks that finish after this check the fragment for null before touching the
     * progress dialog.
     */
    public void destroy() {
        this.photoPicker = null;
        this.fragment = null;
    }

    public void add(CustomerAttachment attachment) {
        this.adapter.addData(attachment);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPhotoPicker(BasePhotoPicker photoPicker) {
        this.photoPicker = photoPicker;
    }

    public void onCreate(BaseFragment fragment, RecyclerView recyclerView, View actionAddAttachment) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.actionAddAttachment = actionAddAttachment;
        this.adapter = new AttachmentsAdapter();
        this.adapter.setEditable(true);
        recyclerView.setAdapter(this.adapter);
        // Runs after the adapter is attached to the RecyclerView.
        this.callback.loadAttachments();
        actionAddAttachment.setOnClickListener(view -> {
            photoPicker.pick();
        });
        this.adapter.setCallback(new AttachmentsAdapter.Callback() {
            @Override // de.calrorix.merchant.modules.customers.adapters.AttachmentsAdapter.Callback
            public void onDelete(CustomerAttachment attachment, int position) {
                AttachmentUploader.this.deleteAttachment(attachment);
            }

            @Override // de.calrorix.merchant.modules.customers.adapters.AttachmentsAdapter.Callback
            public void onClick(CustomerAttachment attachment, int position) {
                new ImagePreviewActivityIntentBuilder(fragment).setImageUrl(attachment.getImageUrl()).startActivity();
            }
        });
        // Uses photoPicker directly here, so it must be set before onCreate, not just before the
        // first click.
        this.photoPicker.setCallback(new BasePhotoPicker.OnPhotoSelected() {
            @Override // de.calrorix.merchant.base.components.BasePhotoPicker.OnPhotoSelected
            public void onSelected(Uri photoUrl) {
                // In queued mode the file shows in the list as an attachment without an id, so it
                // can be removed again before the upload.
                if (AttachmentUploader.this.scope != null) {
                    AttachmentUploader.this.uris.add(photoUrl);
                    Attachment localAttachment = new Attachment();
                    localAttachment.setAttachmentLabel("Attachments");
                    // The name is the last segment of the resolved path. For example,
                    // "/storage/DCIM/IMG_1.jpg" gives "IMG_1.jpg".
                    localAttachment.setFilename(Uri.parse(AttachmentUploader.this.getFilePath(photoUrl)).getLastPathSegment());
                    localAttachment.setDeletable(true);
                    localAttachment.setUrl(photoUrl.toString());
                    // The list entry carries the URI string as its URL and has no id, which is how
                    // deleteAttachment recognises it as queued.
                    AttachmentUploader.this.add(new CustomerAttachment(localAttachment.getUrl(), localAttachment.getFilename()));
                    return;
                }
                // Immediate mode blocks the screen with a progress dialog until the upload ends.
                FragmentUtilCompat.showProgressDialog(fragment.getActivity());
                final Attachment attachment = new Attachment();
                attachment.setAttachmentLabel("Attachments");
                attachment.setFilename(Uri.parse(AttachmentUploader.this.getFilePath(photoUrl)).getLastPathSegment());
                attachment.setDeletable(true);
                // Passes a null customer into uploadAttachment, so no customer scope is added.
                AttachmentUploader.this.uploadAttachment(null, photoUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(fragment.getProvider().bindToLifecycle()).subscribe(() -> {
                    // Copies the id stored by generateLink and the URL that DocumentUtil builds
                    // from it onto this local attachment object.
                    attachment.setId(AttachmentUploader.this.attachmentId);
                    attachment.setUrl(AttachmentUploader.this.documentUtil.getAttachmentUrl(AttachmentUploader.this.attachmentId));
                    FragmentUtilCompat.clearProgressDialog(fragment.getActivity());
                }, throwable -> {
                    FragmentUtilCompat.clearProgressDialog(fragment.getActivity());
                });
            }

            @Override // de.calrorix.merchant.base.components.BasePhotoPicker.OnPhotoSelected
            public void onCanceled() {
            }
        });
    }

    /**
     * True once at least one queued URI waits for upload.
     */
    public boolean hasAttachment() {
        return this.uris.size() > 0;
    }

    /**
     * Reads the "_data" column. A null or empty cursor falls back to the URI's own path.
     */
    private String getFilePath(Uri photo) {
        String path;
        String[] filePathColumn = {"_data", "mime_type"};
        Cursor cursor = this.fragment.getContext().getContentResolver().query(photo, filePathColumn, null, null, null);
        if (cursor != null) {
            // An empty cursor falls back to the URI path.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return photo.getPath();
            }
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            path = cursor.getString(columnIndex);
            cursor.close();
        } else {
            path = photo.getPath();
        }
        return path;
    }

    /**
     * Runs the same query as getFilePath but reads the "mime_type" column. A null or empty cursor
     * gives "image/jpeg".
     */
    private String getMimeType(Uri photo) {
        String mimeType;
        String[] filePathColumn = {"_data", "mime_type"};
        Cursor cursor = this.fragment.getContext().getContentResolver().query(photo, filePathColumn, null, null, null);
        if (cursor != null) {
            // An empty cursor falls back to "image/jpeg".
            if (!cursor.moveToFirst()) {
                cursor.close();
                return "image/jpeg";
            }
            int columnIndex = cursor.getColumnIndex(filePathColumn[1]);
            mimeType = cursor.getString(columnIndex);
            cursor.close();
        } else {
            mimeType = "image/jpeg";
        }
        return mimeType;
    }

    /**
     * flatMapCompletable subscribes to every upload at once and completes when all of them
     * complete. It fails on the first error, and an empty list completes at once. The queued URIs
     * are not cleared afterwards.
     */
    public Completable uploadAttachments(final Customer createdCustomer) {
        return Observable.fromIterable(this.uris).flatMapCompletable(uri -> {
            return uploadAttachment(createdCustomer, uri);
        });
    }

    /**
     * When a customer is given, the file is scoped to it with the type "customer". The file name is the
     * last path segment of the resolved path.
     */
    private Completable uploadAttachment(Customer createdCustomer, Uri attachmentPhoto) {
        // Both lookups run when this method is called, not on subscription.
        String attachmentPhotoMimeType = getMimeType(attachmentPhoto);
        String attachmentPhotoPath = getFilePath(attachmentPhoto);
        List<FileEntityScope> scopes = new ArrayList<>();
        if (createdCustomer != null) {
            scopes.add(new FileEntityScope(createdCustomer.getId(), "customer"));
        }
        String attachmentFileName = Uri.parse(attachmentPhotoPath).getLastPathSegment();
        // Carries the selected merchant's UUID, the file name, the mime type and the scopes, which
        // are empty when no customer was given.
        FileGenerateRequest data = new FileGenerateRequest(this.selectedMerchantId.getUuid(), attachmentFileName, true, attachmentPhotoMimeType, scopes);
        // Wrapping in just defers the link request until something subscribes.
        return Observable.just(attachmentPhoto).flatMapCompletable(uri -> {
            return generateLink(createdCustomer, data, attachmentPhotoPath, attachmentPhotoMimeType);
        });
    }

    private Completable generateLink(Customer createdCustomer, FileGenerateRequest data, String attachmentPhotoPath, String attachmentPhotoMimeType) {
        Call<FileUploadLink> call = this.fileService.generateUploadLink(data);
        // The id is stored before the PUT starts, so it is set even if the upload itself fails.
        return this.rxCallConverter.bodyObservable(call).flatMapCompletable(generateLinkResponse -> {
            this.attachmentId = generateLinkResponse.getId();
            return upload(generateLinkResponse, attachmentPhotoPath, attachmentPhotoMimeType);
        });
    }

    /**
     * Streams the file at the resolved path as the request body, using the parsed mime type. The
     * Completable ends when the PUT's body observable completes.
     */
    private Completable upload(FileUploadLink generateLinkResponse, String attachmentPhotoPath, String attachmentPhotoMimeType) {
        MediaType mediaType = MediaType.parse(attachmentPhotoMimeType);
        RequestBody fileBody = RequestBody.create(mediaType, new File(attachmentPhotoPath));
        Call<Void> call = this.externalService.put(generateLinkResponse.getUploadUrl(), fileBody);
        return Completable.fromObservable(this.rxCallConverter.bodyObservable(call));
    }

    /**
     * The removal runs inside the listener passed to the confirm dialog.
     */
    private void deleteAttachment(final CustomerAttachment attachment) {
        DialogFactory.buildConfirmDeleteAttachmentDialog(this.fragment.getContext(), (dialog, action) -> {
            // An attachment with an id already exists on the server, so it is deleted there first.
            // It leaves the list only after the call completes.
            if (attachment.getId() != null) {
                FragmentUtilCompat.showProgressDialog(this.fragment.getActivity());
                Call<Void> call = this.attachmentsService.delete(this.selectedMerchantId.getUuid(), attachment.getId());
                this.rxCallConverter.bodyObservable(call).flatMapCompletable(response -> {
                    return Completable.complete();
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.fragment.getProvider().bindToLifecycle()).doOnComplete(() -> {
                    BaseFragment currentFragment = this.fragment;
                    if (currentFragment != null) {
                        FragmentUtilCompat.clearProgressDialog(currentFragment.getActivity());
                        this.adapter.removeItem(attachment);
                    }
                }).subscribe(() -> {
                }, throwable -> {
                    BaseFragment currentFragment = this.fragment;
                    if (currentFragment != null) {
                        FragmentUtilCompat.clearProgressDialog(currentFragment.getActivity());
                    }
                });
                return;
            }
            // Without an id the item is only queued locally. It is removed from the list, and the
            // Uri parsed from its image URL is removed from uris.
            this.adapter.removeItem(attachment);
            this.uris.remove(Uri.parse(attachment.getImageUrl()));
        });
    }
}
