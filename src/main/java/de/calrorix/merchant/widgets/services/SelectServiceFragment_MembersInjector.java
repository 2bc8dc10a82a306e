/*
 * Supplies the four dependencies of a SelectServiceFragment: the V2ServiceUtil, the ServiceStore,
 * ShorePreferences and the sectioned adapter. injectMembers takes one value from each Provider and
 * passes it to a static setter for that field. The order is fixed: service util, store,
 * preferences, adapter. The setters assign the fragment's fields directly, so those fields must be
 * visible from this package. Each setter can also be called alone to replace a single dependency.
 */
package de.calrorix.merchant.widgets.services;

import com.brivotra.library.stores.ServiceStore;

import dagger.MembersInjector;

import de.calrorix.merchant.backend.v2.V2ServiceUtil;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class SelectServiceFragment_MembersInjector
    implements MembersInjector<SelectServiceFragment> {
  /**
   * There is one Provider per injected field. All four are stored when the injector is built and
   * are only queried when injectMembers runs.
   */
  private final Provider<V2ServiceUtil> serviceUtilProvider;

  private final Provider<ServiceStore> serviceStoreProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<SelectServiceWithSectionsAdapter> adapterProvider;

  public SelectServiceFragment_MembersInjector(
      Provider<V2ServiceUtil> serviceUtilProvider,
      Provider<ServiceStore> serviceStoreProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<SelectServiceWithSectionsAdapter> adapterProvider) {
    this.serviceUtilProvider = serviceUtilProvider;
    this.serviceStoreProvider = serviceStoreProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Does the same as the constructor; each call returns a new injector.
   */
  public static MembersInjector<SelectServiceFragment> create(
      Provider<V2ServiceUtil> serviceUtilProvider,
      Provider<ServiceStore> serviceStoreProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<SelectServiceWithSectionsAdapter> adapterProvider) {
    return new SelectServiceFragment_MembersInjector(
        serviceUtilProvider, serviceStoreProvider, shorePreferencesProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SelectServiceFragment instance) {
    // The values are fetched at injection time, so every provider must be able to supply a value
    // by the time injectMembers is called.
    injectServiceUtil(instance, serviceUtilProvider.get());
    injectServiceStore(instance, serviceStoreProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectServiceUtil(
      SelectServiceFragment instance, V2ServiceUtil serviceUtil) {
    instance.serviceUtil = serviceUtil;
  }

  public static void injectServiceStore(
      SelectServiceFragment instance, ServiceStore serviceStore) {
    instance.serviceStore = serviceStore;
  }

  public static void injectShorePreferences(
      SelectServiceFragment instance, ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectAdapter(
      SelectServiceFragment instance, SelectServiceWithSectionsAdapter adapter) {
    instance.adapter = adapter;
  }
}
