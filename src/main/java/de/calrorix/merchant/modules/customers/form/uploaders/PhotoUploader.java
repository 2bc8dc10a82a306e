/*
 * Lets a fragment pick a customer photo, preview it as a circle in an ImageView and upload it.
 * create must run first: it binds a BasePhotoPicker to the fragment, shows a placeholder and makes
 * a tap on the icon start picking. The host must forward activity and permission results to the
 * picker. The chosen photo's Uri is kept in a field, and uploadPhoto uses it to request an upload
 * link scoped to the customer's avatar, then PUTs the file's bytes to that link. destroy cancels
 * any Picasso load still pending for the icon.
 */
package de.calrorix.merchant.modules.customers.form.uploaders;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.domain.FileUploadLink;
import com.brivotra.api.domain.request.FileEntityScope;
import com.brivotra.api.domain.request.FileGenerateRequest;
import com.brivotra.api.services.FilesService;
import com.brivotra.api.v0.services.ExternalService;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.components.BasePhotoPicker;
import de.calrorix.merchant.base.components.CircleTransform;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.PicassoUtil;
import de.calrorix.merchant.util.ShorePreferences;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class PhotoUploader {

  @Inject
  PicassoUtil picassoUtil;

  @Inject
  ExternalService externalService;

  @Inject
  FilesService fileService;

  @Inject
  ShorePreferences shorePreferences;

  @Inject
  MerchantUUID selectedMerchantId;

  @Inject
  RxCallConverter rxCallConverter;

  /**
   * icon, fragment and emptyView stay null until create runs, and destroy, the listener and
   * setIconForCustomer all depend on them.
   */
  ImageView icon;

  private BasePhotoPicker customerPhotoPicker;

  /**
   * Null until a photo is selected or setUri is called; hasPhoto reports exactly this.
   */
  Uri uri;

  Fragment fragment;
  View emptyView;

  @Inject
  public PhotoUploader() {
  }

  public void create(
      Fragment fragment,
      ImageView icon,
      View emptyView
  ) {
    this.fragment = fragment;
    this.icon = icon;
    this.emptyView = emptyView;

    // The picker is tied to this fragment, so its results arrive only through the two forwarding
    // methods below.
    customerPhotoPicker = new BasePhotoPicker(fragment);
    customerPhotoPicker.setCallback(new OnPhotoSelectedListener());

    Picasso.with(fragment.getContext())
        .load(R.drawable.placeholder_customer)
        .into(icon);

    // bind events
    icon.setOnClickListener(view -> {
      customerPhotoPicker.pick();
    });
  }

  public void destroy() {
    Picasso.with(fragment.getContext())
        .cancelRequest(icon);
  }

  public boolean hasPhoto() {
    return uri != null;
  }

  /**
   * Call only when hasPhoto is true. The request is built at once and reads
   * uri.getLastPathSegment(), so for a uri ending in photo.jpg the name sent is photo.jpg, and a
   * null uri fails here rather than inside the returned stream.
   */
  public Completable uploadPhoto(String customerUuid) {
    List<FileEntityScope> scopes = new ArrayList<>();
    scopes.add(new FileEntityScope(customerUuid, "avatar"));

    FileGenerateRequest fileGenerateRequest = new FileGenerateRequest(
        selectedMerchantId.getUuid(),
        uri.getLastPathSegment(),
        true,
        "image/jpg",
        scopes
    );

    // just emits one item, so each subscription makes one link request and one upload, and nothing
    // is sent before subscribing.
    return Observable.just(uri)
        .flatMapCompletable(uri -> generateLink(fileGenerateRequest));
  }

  private Completable generateLink(FileGenerateRequest data) {
    Call<FileUploadLink> generateUploadLinkCall = fileService.generateUploadLink(data);
    return rxCallConverter.bodyObservable(generateUploadLinkCall)
        .flatMapCompletable(this::upload);
  }

  /**
   * The file path is read from the uri field when this runs, after the link arrives, not when
   * uploadPhoto was called.
   */
  public Completable upload(FileUploadLink uploadLink) {

    MediaType contentType = MediaType.parse("image/jpg");
    File file = new File(uri.getPath());
    RequestBody requestBody = RequestBody.create(contentType, file);

    Call<Void> putCall = externalService.put(
        uploadLink.getUploadUrl(),
        requestBody
    );

    // Completes when the PUT call's observable completes and discards its items. An error from the
    // call ends the Completable with that error.
    return Completable.fromObservable(rxCallConverter.bodyObservable(putCall));
  }

  public void setUri(Uri uri) {
    this.uri = uri;
  }

  public void onActivityResult(
      int requestCode,
      int resultCode,
      Intent data
  ) {
    customerPhotoPicker.onActivityResult(requestCode, resultCode, data);
  }

  public void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults
  ) {
    customerPhotoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  private class OnPhotoSelectedListener implements
      BasePhotoPicker.OnPhotoSelected {

    OnPhotoSelectedListener() {
    }

    @Override
    public void onSelected(Uri uri) {
      // The field must be set first, because the lines below read it back through
      // PhotoUploader.this.uri.
      setUri(uri);
      emptyView.setVisibility(View.GONE);

      File file = new File(PhotoUploader.this.uri.getPath());
      Picasso.with(fragment.getContext())
          .load(file)
          .fit()
          .centerInside()
          .transform(new CircleTransform())
          .into(icon);
    }

    @Override
    public void onCanceled() {
    }
  }

  /**
   * NO_CACHE on both policies skips reading Picasso's memory cache and the HTTP cache, so the
   * server's current image is fetched. emptyView is hidden on success and shown on error.
   */
  public void setIconForCustomer(String uuid) {
    picassoUtil.customer(uuid)
        .memoryPolicy(MemoryPolicy.NO_CACHE)
        .networkPolicy(NetworkPolicy.NO_CACHE)
        .into(icon, new Callback() {
          @Override
          public void onSuccess() {
            emptyView.setVisibility(View.GONE);
          }

          @Override
          public void onError() {
            emptyView.setVisibility(View.VISIBLE);
          }
        });
  }

}
