/*
 * Fills the four dependency fields of a PusherService from Dagger providers. The constructor, or
 * the static create factory, only stores one Provider per dependency and resolves none of them.
 * Each injectMembers call then asks every provider for a value with get() and hands it to the
 * matching static inject method, which assigns it straight to the field. The static methods can
 * also set a single field without an injector instance. They assign directly, so PusherService
 * must keep these fields visible to this package.
 */
package de.calrorix.merchant.app.services;

import com.brivotra.api.services.MessagesService;
import com.github.jasminb.jsonapi.ResourceConverter;

import dagger.MembersInjector;

import de.calrorix.merchant.rx.RxBus;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class PusherService_MembersInjector implements MembersInjector<PusherService> {
  private final Provider<MessagesService> messagesServiceProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<ResourceConverter> resourceConverterProvider;

  /**
   * Only keeps the providers; no dependency is resolved until injectMembers runs.
   */
  public PusherService_MembersInjector(Provider<MessagesService> messagesServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider, Provider<RxBus> rxBusProvider,
      Provider<ResourceConverter> resourceConverterProvider) {
    this.messagesServiceProvider = messagesServiceProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.rxBusProvider = rxBusProvider;
    this.resourceConverterProvider = resourceConverterProvider;
  }

  public static MembersInjector<PusherService> create(
      Provider<MessagesService> messagesServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider, Provider<RxBus> rxBusProvider,
      Provider<ResourceConverter> resourceConverterProvider) {
    return new PusherService_MembersInjector(messagesServiceProvider, shorePreferencesProvider, rxBusProvider, resourceConverterProvider);
  }

  @Override
  public void injectMembers(PusherService instance) {
    // Fields are set in this fixed order; if a get() call throws, the fields before it stay set
    // and the later ones keep their old values.
    injectMessagesService(instance, messagesServiceProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectResourceConverter(instance, resourceConverterProvider.get());
  }

  /**
   * Plain assignment that overwrites any earlier value; null is stored as given.
   */
  public static void injectMessagesService(PusherService instance,
      MessagesService messagesService) {
    instance.messagesService = messagesService;
  }

  public static void injectShorePreferences(PusherService instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectRxBus(PusherService instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectResourceConverter(PusherService instance,
      ResourceConverter resourceConverter) {
    instance.resourceConverter = resourceConverter;
  }
}
