/*
 * Lists all notes of one customer by paging through the notes service. listAll seeds
 * QueryArguments with the customer id at page 1 and passes it to NotesPager. NotesPager is a
 * FullDataRequestPager that calls getPage for each page and buildNextPage while pages carry a next
 * link, then merges their items into one list. The pager keeps the converter and service given to
 * the constructor.
 */
package com.brivotra.library.stores.sources;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.domain.CustomerNote;
import com.brivotra.api.querybuilders.CustomerNotesApiQueryFactory;
import com.brivotra.api.querybuilders.base.ApiQuery;
import com.brivotra.api.services.CustomerNotesService;
import com.brivotra.library.stores.util.FullDataRequestPager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class CustomerNotesApiSource {

    /**
     * Created once per source, so every listAll call uses the same converter and service.
     */
    private final NotesPager notesPager;

    public CustomerNotesApiSource(RxCallConverter rxCallConverter, CustomerNotesService customerNotesService) {
        notesPager = new NotesPager(rxCallConverter, customerNotesService);
    }

    public Single<List<CustomerNote>> listAll(String customerId) {
        QueryArguments arguments = new QueryArguments();
        arguments.customerId = customerId;

        return notesPager.fetchData(arguments);
    }

    private static class NotesPager extends FullDataRequestPager<CustomerNote, QueryArguments> {

        private RxCallConverter rxCallConverter;
        private CustomerNotesService customerNotesService;

        public NotesPager(RxCallConverter rxCallConverter, CustomerNotesService customerNotesService) {
            this.rxCallConverter = rxCallConverter;
            this.customerNotesService = customerNotesService;
        }

        @Override
        protected QueryArguments buildNextPage(QueryArguments arguments) {
            return arguments.nextPage();
        }

        @Override
        protected Observable<JSONAPIDocument<List<CustomerNote>>> getPage(QueryArguments arguments) {
            // A fresh builder for each page, so filters from earlier pages are never carried over.
            CustomerNotesApiQueryFactory.Builder customerNotesBuilder = CustomerNotesApiQueryFactory.newBuilder();
            customerNotesBuilder.filter(CustomerNotesApiQueryFactory.FilterOption.CUSTOMER, arguments.customerId);
            customerNotesBuilder.page().number(arguments.page);
            ApiQuery apiQuery = customerNotesBuilder.build();

            // Wraps the service call so the response body is emitted as one JSON:API document.
            return rxCallConverter.bodyObservable(customerNotesService.list(apiQuery));
        }
    }

    public static class QueryArguments {
        public String customerId;
        /**
         * Defaults to 1, so a new instance always asks for the first page.
         */
        public int page = 1;

        /**
         * Returns a copy one page further, for example page 2 to page 3, leaving this instance as
         * it was.
         */
        public QueryArguments nextPage() {
            QueryArguments nextPageQueryArgs = new QueryArguments();
            nextPageQueryArgs.page = page + 1;
            nextPageQueryArgs.customerId = customerId;

            return nextPageQueryArgs;
        }
    }
}
