/*
 * Thin store that passes customer note listing straight to the API source and returns the source's
 * Single, with no local caching or change events.
 */
package com.brivotra.library.stores;

import com.brivotra.api.domain.CustomerNote;
import com.brivotra.library.stores.sources.CustomerNotesApiSource;

import io.reactivex.Single;

import java.util.List;

public class CustomerNotesStore {
    CustomerNotesApiSource apiSource;

    public CustomerNotesStore(CustomerNotesApiSource apiSource) {
        this.apiSource = apiSource;
    }

    public Single<List<CustomerNote>> listAll(String customerId) {
        return apiSource.listAll(customerId);
    }
}
