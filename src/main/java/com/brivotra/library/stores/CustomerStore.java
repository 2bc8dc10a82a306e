/*
 * Customer form of the generic Store: it supplies the id, update timestamp and deletion flag that
 * sync uses, plus a name search over locally stored customers.
 */
package com.brivotra.library.stores;

import com.brivotra.api.domain.Customer;
import com.brivotra.api.util.ISO8601;
import com.brivotra.library.stores.sources.ApiSource;
import com.brivotra.library.stores.sources.DatabaseSource;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.List;

public class CustomerStore extends Store<Customer> {
    public CustomerStore(DatabaseSource<Customer> databaseSource, ApiSource<Customer> apiSource) {
        super(databaseSource, apiSource);
    }


    @Override
    public String id(Customer customer) {
        return customer.getId();
    }

    @Override
    public Calendar timestamp(Customer customer) {
        // Gives null when updatedAt can't be parsed, in which case sync finds no timestamp and
        // falls back to the epoch.
        return ISO8601.toCalendar(customer.getUpdatedAt());
    }

    @Override
    public boolean deleted(Customer customer) {
        return customer.isDeleted();
    }

    /**
     * Searches only the database. Given name and surname are joined with no space, so "annsmith"
     * matches "Ann Smith" but "ann smith" does not.
     */
    public Single<List<Customer>> search(final String term) {
        return databaseSource.all()
            .flatMapObservable(Observable::fromIterable)
            .filter(customer ->
                (customer.getGivenName() + customer.getSurname()).toLowerCase().contains(term.toLowerCase()))
            .toList();
    }
}
