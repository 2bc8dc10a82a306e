/*
 * Declares two provider methods that return the customer-notes store and the service store from
 * their configurators. The module keeps no state, and each method returns whatever the
 * configurator's getter yields.
 */
package de.calrorix.merchant.di;

import com.brivotra.library.stores.CustomerNotesStore;
import com.brivotra.library.stores.ServiceStore;

import dagger.Provides;

import de.calrorix.merchant.app.CustomerNotesStoreConfigurator;
import de.calrorix.merchant.app.ServiceStoreConfigurator;

@dagger.Module
public class StoresModule {
    @Provides
    public CustomerNotesStore provideCustomerNotesStore(CustomerNotesStoreConfigurator storeConfigurator) {
        // No null check here; the wrapping factory rejects a null store.
        return storeConfigurator.getCustomerNotesStore();
    }

    @Provides
    public ServiceStore provideServiceStore(ServiceStoreConfigurator storeConfigurator) {
        return storeConfigurator.getServiceStore();
    }
}
