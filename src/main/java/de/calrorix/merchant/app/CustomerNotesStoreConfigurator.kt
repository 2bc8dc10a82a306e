package de.calrorix.merchant.app

import com.brivotra.api.services.CustomerNotesService
import com.brivotra.library.stores.CustomerNotesStore
import com.brivotra.library.stores.sources.CustomerNotesApiSource
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter
import javax.inject.Inject

/**
 * Builds the CustomerNotesStore over the customer notes API, fetched page by page.
 */
class CustomerNotesStoreConfigurator @Inject constructor(
    rxCallConverter: RxCallConverter,
    customerNotesService: CustomerNotesService
) {
    /**
     * Built once per configurator; the store and its source share the injected converter and
     * service.
     */
    val customerNotesStore = CustomerNotesStore(CustomerNotesApiSource(rxCallConverter, customerNotesService))
}
