/*
 * Supplies the AttachmentsService that the module builds from a RestApi and an
 * OkHttpClient.Builder. Each is fetched from its provider whenever get() runs and passed, with the
 * stored module, to the static provide method.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.services.AttachmentsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for {@link NewApiModule#providesAttachmentsServices}, written by hand in the form
 * of dagger 2.28's generated code.
 */
public final class NewApiModule_ProvidesAttachmentsServicesFactory implements Factory<AttachmentsService> {
  private final NewApiModule module;

  private final Provider<RestApi> restApiProvider;

  /**
   * This provider yields an OkHttpClient.Builder rather than a client, and the module receives it
   * still unbuilt. Which Builder binding fills it is chosen by the caller of create or the
   * constructor.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  public NewApiModule_ProvidesAttachmentsServicesFactory(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AttachmentsService get() {
    return providesAttachmentsServices(module, restApiProvider.get(), okHttpClientProvider.get());
  }

  public static NewApiModule_ProvidesAttachmentsServicesFactory create(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    return new NewApiModule_ProvidesAttachmentsServicesFactory(module, restApiProvider, okHttpClientProvider);
  }

  /**
   * A null from the module raises a NullPointerException with the message; any other result is
   * returned unchanged.
   */
  public static AttachmentsService providesAttachmentsServices(NewApiModule instance, RestApi restApi, OkHttpClient.Builder okHttpClient) {
    return Preconditions.checkNotNull(instance.providesAttachmentsServices(restApi, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
