/*
 * Lets a fragment pick images for an appointment and either queue them for a later upload or
 * upload each one at once. It also deletes attachments after the user confirms a dialog. pick()
 * installs a picker callback. While a scope is set, the chosen Uri is stored in uris and reported
 * as a local attachment; with a null scope it is uploaded immediately. Each upload reads the file
 * path and MIME type through the content resolver, asks FileManager for an upload link, stores the
 * link id in attachmentId, and PUTs the file to the link's URL. setPhotoPicker and setCallback
 * must be called before pick or deleteAttachment.
 */
package de.calrorix.merchant.modules.appointments;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.domain.Appointment;
import com.brivotra.api.domain.Attachment;
import com.brivotra.api.domain.FileUploadLink;
import com.brivotra.api.domain.request.FileEntityScope;
import com.brivotra.api.domain.request.FileGenerateRequest;
import com.brivotra.api.services.AttachmentsService;
import com.brivotra.api.v0.domain.FileEntity;
import com.brivotra.api.v0.services.ExternalService;

import de.calrorix.merchant.backend.DocumentUtil;
import de.calrorix.merchant.backend.manager.FileManager;
import de.calrorix.merchant.base.components.BasePhotoPicker;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.data.MerchantUUID;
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

/*
    Wählt Anhänge für Termine aus, lädt sie hoch und löscht sie.
 */
public class NewAttachmentUploader {
    @Inject
    ExternalService externalService;

    @Inject
    AttachmentsService attachmentsService;

    @Inject
    ShorePreferences shorePreferences;

    @Inject
    DocumentUtil documentUtil;

    @Inject
    RxCallConverter rxCallConverter;

    @Inject
    Context context;

    @Inject
    FileManager fileManager;

    @Inject
    MerchantUUID selectedMerchantId;

    /**
     * Supplies the context, the activity for progress dialogs and the lifecycle binding for
     * subscriptions; destroy() sets it to null.
     */
    BaseFragment fragment;
    private Callback callback;
    BasePhotoPicker photoPicker;

    /**
     * Uris picked while a scope is set, waiting for uploadAttachments. Deleting an attachment that
     * has no id removes its entry again by matching the attachment's URL string.
     */
    public ArrayList<Uri> uris = new ArrayList<>();

    /**
     * With the default GALLERY, pick() only queues images; calling setScope(null) is what switches
     * pick() to immediate upload.
     */
    FileEntity.Scope scope = FileEntity.Scope.GALLERY;

    public void setScope(FileEntity.Scope scope) {
        this.scope = scope;
    }
    /**
     * Drops the fragment and picker references. The delete callbacks check fragment for null, so a
     * server response that arrives after this call does not touch the fragment.
     */
    public void destroy() {
        photoPicker = null;
        fragment = null;
    }

    @Inject
    public NewAttachmentUploader(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPhotoPicker(BasePhotoPicker photoPicker) {
        this.photoPicker = photoPicker;
    }

    /**
     * Only registers the selection handler and opens the picker; all further work happens in
     * onSelected once the user has chosen an image.
     */
    public void pick() {
        photoPicker.setCallback(new BasePhotoPicker.OnPhotoSelected() {
            @Override
            public void onSelected(Uri photoUrl) {

                // Queued path with no network call. The attachment's URL is the local Uri string
                // and its id stays null, which is how deleteAttachment later tells it apart from
                // an uploaded one.
                if(scope != null ) {
                    uris.add(photoUrl);

                    Attachment newAttachment = new Attachment();
                    newAttachment.setAttachmentLabel("Attachments");
                    newAttachment.setFileName(Uri.parse(getFilePath(photoUrl)).getLastPathSegment());
                    newAttachment.setDeletable(true);
                    newAttachment.setUrl(photoUrl.toString());
                    callback.onAddAttachment(newAttachment);
                }else {
                // Immediate path: the progress dialog is shown before the upload and cleared on
                // both success and error. On error, onAddAttachment is not called.
                FragmentUtilCompat.showProgressDialog(fragment.getActivity());
                Attachment newAttachment = new Attachment();
                newAttachment.setAttachmentLabel("Attachments");
                newAttachment.setFileName(Uri.parse(getFilePath(photoUrl)).getLastPathSegment());
                newAttachment.setDeletable(true);
                uploadAttachment(null, photoUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(fragment.getProvider().bindToLifecycle())
                        .subscribe(() -> {
                            // attachmentId was set by generateLink during this upload, because the
                            // Completable completes only after that assignment and the PUT that
                            // follows it. The display URL is derived from that id.
                            newAttachment.setId(attachmentId);
                            newAttachment.setUrl(documentUtil.getAttachmentUrl(attachmentId));
                            FragmentUtilCompat.clearProgressDialog(fragment.getActivity());
                            callback.onAddAttachment(newAttachment);
                        }, throwable -> FragmentUtilCompat.clearProgressDialog(fragment.getActivity()));
            }

        }
            @Override
            public void onCanceled() {}
        });
        photoPicker.pick();
    }

    /**
     * Reads the DATA column of the first row to get the on-device path. When the resolver returns
     * no cursor or an empty one, it falls back to the Uri's own path. The cursor is closed on each
     * branch before returning.
     */
    private String getFilePath(Uri uri) {
        String mimeTypeColumn = "mime_type";
        String[] projection = { MediaStore.Images.Media.DATA, mimeTypeColumn };
        Cursor cursor = fragment.getContext().getContentResolver().query(uri,projection, null, null, null);
        if (cursor != null) {
            // An empty cursor falls back to the Uri's own path.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return uri.getPath();
            }
            String filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
            return filePath;
        } else {
            return uri.getPath();
        }
    }

    /**
     * Runs the same query as getFilePath but reads the mime_type column, and defaults to
     * image/jpeg when there is no cursor or no row.
     */
    private String getMimeType(Uri uri) {
        String mimeTypeColumn = "mime_type";
        String[] projection = { MediaStore.Images.Media.DATA, mimeTypeColumn };
        Cursor cursor = fragment.getContext().getContentResolver().query(uri,projection, null, null, null);
        if (cursor != null) {
            // An empty cursor falls back to image/jpeg.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return "image/jpeg";
            }
            String mimeType = cursor.getString(cursor.getColumnIndex(projection[1]));
            cursor.close();
            return mimeType;
        } else {
            return "image/jpeg";
        }
    }

    /**
     * Uploads each queued Uri through flatMapCompletable, so uploads may overlap. The result
     * completes after all of them finish, errors on the first failure, and completes at once if
     * uris is empty.
     */
    public Completable uploadAttachments(Appointment appointment) {
        return Observable.fromIterable(uris)
                .flatMapCompletable(uri -> uploadAttachment(appointment, uri));
    }

    /**
     * True once at least one Uri has been queued by pick and not removed again.
     */
    public boolean hasAttachment() {
        return uris.size() > 0;
    }

    /**
     * Id of the most recently generated upload link; each generateLink call overwrites it.
     */
    String attachmentId;
    private Completable uploadAttachment(Appointment appointment, Uri uri) {
        // Makes sure the list exists so that generateLink can append to it. A null appointment, as
        // on the immediate path, skips this.
        if (appointment != null && appointment.getAttachments() == null) {
            appointment.setAttachments(new ArrayList<>());
        }

        // These resolver queries run when uploadAttachment is called, not when the returned
        // Completable is subscribed, so they execute on the calling thread regardless of
        // subscribeOn.
        String mimeType = getMimeType(uri);
        String filePath = getFilePath(uri);
        // Example: a path of /storage/emulated/0/DCIM/IMG_1.jpg gives the file name IMG_1.jpg.
        String fileName = Uri.parse(filePath).getLastPathSegment();
        List<FileEntityScope> fileScopes = new ArrayList<>();
        fileScopes.add(new FileEntityScope(
                selectedMerchantId.getUuid(),
                "appointment/attachments"
        ));
        // The request carries the merchant uuid, the file name, a true flag, the MIME type, and
        // one scope "appointment/attachments" for the same merchant.
        FileGenerateRequest request = new FileGenerateRequest(
                selectedMerchantId.getUuid(),
                fileName,
                true,
                mimeType,
                fileScopes
        );

        // Wrapping the work in just(uri) delays the link request until the Completable is
        // subscribed.
        return Observable.just(uri)
                .flatMapCompletable(
                        u -> generateLink(appointment, request, filePath, mimeType)
                );
    }

    /**
     * Requests the upload link first, then uploads. An attachment holding only the new id is
     * appended to the appointment before the PUT starts, so a failed upload still leaves that
     * entry in the list.
     */
    private Completable generateLink(Appointment appointment, FileGenerateRequest data, String filePath, String mimeType) {
        return fileManager.generateLink(data)
                .flatMapCompletable(link -> {
                    attachmentId = link.getId();
                    Attachment attachment = new Attachment();
                    attachment.setId(attachmentId);

                    if (appointment != null) {
                        appointment.getAttachments().add(attachment);
                    }
                    return upload(link, filePath, mimeType);
                });
    }

    /**
     * The request body is created from the file at filePath with the resolved MIME type. The
     * Completable follows the PUT call's body observable, completing or failing with it.
     */
    private Completable upload(FileUploadLink uploadLink, String filePath, String mimeType) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), new File(filePath));
        Call<Void> call = externalService.put(
                uploadLink.getUploadUrl(), requestBody
        );

        return Completable.fromObservable(rxCallConverter.bodyObservable(call));
    }

    /**
     * The delete runs only from the confirmation dialog's click listener, not when this method is
     * called.
     */
    public void deleteAttachment(final Attachment attachment) {
        DialogFactory.buildConfirmDeleteAttachmentDialog(fragment.getContext(), (dialog, which) -> {
            // An id means the attachment was uploaded, so the server delete must succeed before
            // the callback runs. A null id means it was only queued locally, so just local state
            // changes.
            if(attachment.getId() != null) {
                FragmentUtilCompat.showProgressDialog(fragment.getActivity());
                Call call = attachmentsService.delete(selectedMerchantId.getUuid(), attachment.getId());
                rxCallConverter
                        .bodyObservable(call)
                        .flatMapCompletable(v -> Completable.complete())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(fragment.getProvider().bindToLifecycle())
                        .doOnComplete(() -> {
                            if(fragment != null) {
                                FragmentUtilCompat.clearProgressDialog(fragment.getActivity());
                                callback.onRemoveAttachment(attachment);
                            }
                        })
                        .subscribe(() -> {}, throwable -> {
                            if(fragment != null) {
                                FragmentUtilCompat.clearProgressDialog(fragment.getActivity());
                            }
                        });
            } else {
                callback.onRemoveAttachment(attachment);
                // Parses the stored URL back into a Uri, which equals the one pick() added, so the
                // matching queued entry is removed.
                uris.remove(Uri.parse(attachment.getUrl()));
            }
        });
    }

    /**
     * onAddAttachment is called from pick(), and onRemoveAttachment from deleteAttachment().
     */
    public interface Callback {
        void onAddAttachment(Attachment attachment);
        void onRemoveAttachment(Attachment attachment);
    }
}
