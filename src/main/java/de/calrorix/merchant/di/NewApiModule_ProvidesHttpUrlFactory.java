/*
 * Supplies the HttpUrl returned by NewApiModule.providesHttpUrl. It needs no other dependency, so
 * get() and the static proxy differ only in where the module comes from. Both throw
 * NullPointerException on a null URL.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class NewApiModule_ProvidesHttpUrlFactory implements Factory<HttpUrl> {
  private final NewApiModule module;

  public NewApiModule_ProvidesHttpUrlFactory(NewApiModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    // Asks the module each time rather than holding the URL.
    return Preconditions.checkNotNull(
        module.providesHttpUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewApiModule_ProvidesHttpUrlFactory create(NewApiModule module) {
    return new NewApiModule_ProvidesHttpUrlFactory(module);
  }

  /** Proxies {@link NewApiModule#providesHttpUrl()}. */
  public static HttpUrl providesHttpUrl(NewApiModule instance) {
    return Preconditions.checkNotNull(
        instance.providesHttpUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
