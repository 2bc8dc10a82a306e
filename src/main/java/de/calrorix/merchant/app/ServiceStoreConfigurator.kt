package de.calrorix.merchant.app

import com.brivotra.api.services.ServicesService
import com.brivotra.library.stores.ServiceStore
import com.brivotra.library.stores.sources.ServiceApiSource
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter
import javax.inject.Inject

/**
 * Builds the ServiceStore over the services API, fetched page by page.
 */
class ServiceStoreConfigurator @Inject constructor(
    rxCallConverter: RxCallConverter,
    servicesService: ServicesService
) {
    /**
     * Built once, when the configurator is constructed. Each new configurator holds its own store.
     */
    val serviceStore = ServiceStore(ServiceApiSource(rxCallConverter, servicesService))
}
