/*
 * Fetches one merchant's customers from the customers service as RxJava streams. The two timestamp
 * queries walk the paged list endpoint through getPageAndNext, which keeps requesting the next
 * page while the current page has a next link, then flatten each page's items into one list in
 * page order. get asks for a single customer using the default query builder. QueryArguments
 * carries the timestamp, deleted flag and page number, and nextPage builds a new instance rather
 * than changing the current one.
 */
package com.brivotra.library.stores.sources;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.querybuilders.CustomersApiQueryFactory;
import com.brivotra.api.services.CustomerService;
import com.brivotra.api.util.ISO8601;
import com.brivotra.library.stores.util.V2CustomerStoreUtil;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.List;

public class ApiCustomerSource implements ApiSource<Customer> {

    CustomerService customersService;
    String merchantUuid;

    public ApiCustomerSource(CustomerService customersService, String merchantUuid) {
        this.customersService = customersService;
        this.merchantUuid = merchantUuid;
    }

    @Override
    public Single<List<Customer>> queryAfterTimestamp(Calendar updatedAt) {
        // Paging starts at page 1, and false leaves out the deleted filter.
        return getPageAndNext(new QueryArguments(updatedAt, false, 1))
                .map(JSONAPIDocument::get)
                .flatMap(Observable::fromIterable).toList();
    }

    @Override
    public Single<List<Customer>> queryDeletedAfterTimestamp(Calendar updatedAt) {
        // Same page walk as queryAfterTimestamp, but with the deleted filter set to true.
        return getPageAndNext(new QueryArguments(updatedAt, true, 1))
                .map(JSONAPIDocument::get)
                .flatMap(Observable::fromIterable).toList();
    }

    @Override
    public Maybe<Customer> get(String customerId) {
        CustomersApiQueryFactory.Builder customersBuilder = V2CustomerStoreUtil.defaultBuilder();
        // The body observable is mapped to the document's payload, and singleElement turns it into
        // a Maybe that completes empty when nothing is emitted.
        return RxCallConverter.toBodyObservable(customersService.get(customerId, customersBuilder.build()))
                .map(JSONAPIDocument::get).singleElement();
    }

    private Observable<JSONAPIDocument<List<Customer>>> getPageAndNext(QueryArguments arguments) {
        return getPageOfCustomers(arguments)
                .concatMap((page) -> {
                    // A non-null next link appends the following page after this one. concatWith
                    // subscribes to the next request only after this page completes, so pages
                    // arrive in order.
                    if(page.getLinks().getNext() != null) {
                        return Observable.just(page).concatWith(getPageAndNext(arguments.nextPage()));
                    } else {
                        return Observable.just(page);
                    }
                });
    }

    private Observable<JSONAPIDocument<List<Customer>>> getPageOfCustomers(QueryArguments arguments) {
        CustomersApiQueryFactory.Builder customersBuilder = V2CustomerStoreUtil.defaultBuilder();

        customersBuilder.filter(CustomersApiQueryFactory.FilterOption.MERCHANT, merchantUuid);

        // A time at or before the epoch skips the updated-at filter. For example, a Calendar set
        // to 0 millis fetches every customer of the merchant.
        if(arguments.updatedAt.getTimeInMillis() > 0) {
            customersBuilder.filter(CustomersApiQueryFactory.FilterOption.UPDATED_AT_GT, ISO8601.fromCalendar(arguments.updatedAt));
        }

        if(arguments.deleted) {
            customersBuilder.filter(CustomersApiQueryFactory.FilterOption.DELETED, "true");
        }

        // Page number from the arguments, starting at 1 and raised by one per followed next link.
        customersBuilder.page().number(arguments.page);

        return RxCallConverter.toBodyObservable(customersService.list(customersBuilder.build()));
    }

    private static class QueryArguments {
        Calendar updatedAt;
        boolean deleted;
        int page;

        public QueryArguments(Calendar updatedAt, boolean deleted, int page) {
            this.updatedAt = updatedAt;
            this.deleted = deleted;
            this.page = page;
        }

        public QueryArguments nextPage() {
            return new QueryArguments(updatedAt, deleted, page + 1);
        }
    }
}
