/*
 * Thin store that forwards service listing for a merchant to the API source, without the database
 * caching and sync of Store.
 */
package com.brivotra.library.stores;

import com.brivotra.api.domain.Service;
import com.brivotra.library.stores.sources.ServiceApiSource;

import io.reactivex.Single;

import java.util.List;

public class ServiceStore {
    ServiceApiSource apiSource;

    public ServiceStore(ServiceApiSource apiSource) {
        this.apiSource = apiSource;
    }

    public Single<List<Service>> listAll(String merchantId) {
        return apiSource.listAll(merchantId);
    }
}
