package de.calrorix.merchant.util;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import de.calrorix.merchant.backend.DocumentUtil;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PicassoUtil_Factory implements Factory<PicassoUtil> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<DocumentUtil> documentUtilProvider;

  public PicassoUtil_Factory(
      Provider<Picasso> picassoProvider, Provider<DocumentUtil> documentUtilProvider) {
    this.picassoProvider = picassoProvider;
    this.documentUtilProvider = documentUtilProvider;
  }

  @Override
  public PicassoUtil get() {
    // Fields are set after construction, so they are null inside the PicassoUtil constructor.
    PicassoUtil instance = newInstance();
    // A fresh Picasso and DocumentUtil are fetched from the providers on every get call.
    PicassoUtil_MembersInjector.injectPicasso(instance, picassoProvider.get());
    PicassoUtil_MembersInjector.injectDocumentUtil(instance, documentUtilProvider.get());
    return instance;
  }

  public static PicassoUtil_Factory create(
      Provider<Picasso> picassoProvider, Provider<DocumentUtil> documentUtilProvider) {
    return new PicassoUtil_Factory(picassoProvider, documentUtilProvider);
  }

  public static PicassoUtil newInstance() {
    return new PicassoUtil();
  }
}
