package de.calrorix.merchant.base.components;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import de.calrorix.merchant.R;
import de.calrorix.merchant.widgets.DialogFactory;

/**
 * Lets the user take a photo with the camera (after asking for the camera permission) or pick one
 * from the gallery, and hands it over as a file:// Uri of a local copy in the cache, so callers can
 * read it with new File(uri.getPath()). The owning fragment forwards onActivityResult and
 * onRequestPermissionsResult; a picker only answers the requests it started itself, so two pickers
 * can share one fragment.
 */
public class BasePhotoPicker {

    public interface OnPhotoSelected {
        void onSelected(Uri uri);

        void onCanceled();
    }

    static final int REQUEST_CAMERA = 7301;
    static final int REQUEST_GALLERY = 7302;
    static final int REQUEST_CAMERA_PERMISSION = 7303;
    /**
     * onActivityResult does not handle this code; a result with it is dropped.
     */
    static final int REQUEST_SETTINGS = 7304;

    private final Fragment fragment;
    private OnPhotoSelected callback;
    /**
     * True only between choosing a source and finish. Results and permission answers that arrive
     * while it is false belong to another picker, and this one ignores them.
     */
    private boolean pending;
    /**
     * The camera result is read from this file, not from the result intent.
     */
    private File cameraFile;

    public BasePhotoPicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCallback(OnPhotoSelected callback) {
        this.callback = callback;
    }

    public void pick() {
        Context context = fragment.requireContext();
        CharSequence[] sources = {context.getString(R.string.photo_picker_camera), context.getString(R.string.photo_picker_gallery)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.photo_picker_title)
                .setItems(sources, (dialog, which) -> {
                    // Set before launching, so the answers to the requests started below are
                    // accepted.
                    pending = true;
                    if (which == 0) takePhoto();
                    else startForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
                })
                .setOnCancelListener(dialog -> finish(null))
                .show();
    }

    private void takePhoto() {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    private void startCamera() {
        Context context = fragment.requireContext();
        cameraFile = new File(newPhotoDir(context), "photo.jpg");
        // The camera app writes into our cache through the app's FileProvider.
        Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startForResult(intent, REQUEST_CAMERA);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            finish(null);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION || !pending) return;
        // grantResults can be empty when the request was interrupted; that counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            finish(null);
            DialogFactory.buildUserDeniedPermissionDialog(fragment.getActivity(), REQUEST_SETTINGS).show();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!pending || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) return;
        Uri photo = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // RESULT_OK from the camera means it wrote into cameraFile.
                photo = Uri.fromFile(cameraFile);
            } else if (data != null && data.getData() != null) {
                // Gallery results come as content Uris. Copying them gives callers a file path,
                // just like camera photos.
                photo = copyToCache(data.getData());
            }
        }
        finish(photo);
    }

    private void finish(Uri photo) {
        pending = false;
        // pending is cleared even without a callback, so a late result is not delivered a second
        // time.
        if (callback == null) return;
        if (photo != null) callback.onSelected(photo);
        else callback.onCanceled();
    }

    /**
     * Copies a picked image into the cache under its own name (so the upload keeps the file name),
     * or returns null when it cannot be read.
     */
    private Uri copyToCache(Uri source) {
        Context context = fragment.requireContext();
        ContentResolver resolver = context.getContentResolver();
        String name = "photo.jpg";
        try (Cursor cursor = resolver.query(source, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // The display name may be missing, in which case the copy keeps the name photo.jpg.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                // getName drops any path part of the display name, so the copy stays inside its
                // fresh folder.
                name = new File(cursor.getString(0)).getName();
            }
        }
        File target = new File(newPhotoDir(context), name);
        try (InputStream in = resolver.openInputStream(source); OutputStream out = new FileOutputStream(target)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A failed copy is reported to the callback as a cancel.
            return null;
        }
        return Uri.fromFile(target);
    }

    /**
     * A fresh folder per photo, so equal file names of different picks do not overwrite each other.
     */
    private static File newPhotoDir(Context context) {
        // The folder is named after the current time in milliseconds.
        File dir = new File(new File(context.getCacheDir(), "photos"), String.valueOf(System.currentTimeMillis()));
        dir.mkdirs();
        return dir;
    }
}
