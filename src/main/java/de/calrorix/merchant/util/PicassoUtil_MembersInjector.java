package de.calrorix.merchant.util;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import de.calrorix.merchant.backend.DocumentUtil;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PicassoUtil_MembersInjector implements MembersInjector<PicassoUtil> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<DocumentUtil> documentUtilProvider;

  public PicassoUtil_MembersInjector(
      Provider<Picasso> picassoProvider, Provider<DocumentUtil> documentUtilProvider) {
    this.picassoProvider = picassoProvider;
    this.documentUtilProvider = documentUtilProvider;
  }

  public static MembersInjector<PicassoUtil> create(
      Provider<Picasso> picassoProvider, Provider<DocumentUtil> documentUtilProvider) {
    return new PicassoUtil_MembersInjector(picassoProvider, documentUtilProvider);
  }

  @Override
  public void injectMembers(PicassoUtil instance) {
    // Order matches field declaration order; neither injection depends on the other.
    injectPicasso(instance, picassoProvider.get());
    injectDocumentUtil(instance, documentUtilProvider.get());
  }

  public static void injectPicasso(PicassoUtil instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectDocumentUtil(PicassoUtil instance, DocumentUtil documentUtil) {
    instance.documentUtil = documentUtil;
  }
}
