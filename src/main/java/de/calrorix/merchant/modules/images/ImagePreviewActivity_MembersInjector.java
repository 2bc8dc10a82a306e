/*
 * Supplies ImagePreviewActivity with a DispatchingAndroidInjector, the only member set here,
 * handing the field write to the base activity's injector.
 */
package de.calrorix.merchant.modules.images;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ImagePreviewActivity_MembersInjector implements MembersInjector<ImagePreviewActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public ImagePreviewActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<ImagePreviewActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new ImagePreviewActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(ImagePreviewActivity instance) {
    // The field lives in the DaggerAppCompatActivity superclass, so that class's injector helper
    // assigns it; the activity then uses it to inject objects attached to it.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
