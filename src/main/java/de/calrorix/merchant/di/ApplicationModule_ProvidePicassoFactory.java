/*
 * Supplies the Picasso instance that the module builds from the Context, which get() takes from
 * its provider.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for {@link ApplicationModule#providePicasso}, written by hand in the form of
 * dagger 2.28's generated code.
 */
public final class ApplicationModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePicassoFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    // Each call asks for the Context and calls the module again, since this factory keeps no
    // Picasso.
    return providePicasso(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidePicassoFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePicassoFactory(module, contextProvider);
  }

  /**
   * Throws a NullPointerException with the message if the module returns null, rather than letting
   * null into the graph.
   */
  public static Picasso providePicasso(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePicasso(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
