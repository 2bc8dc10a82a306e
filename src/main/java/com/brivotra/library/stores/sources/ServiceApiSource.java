/*
 * Lists all services of one merchant by paging through the services service. listAll seeds
 * QueryArguments with the merchant id at page 1 and passes it to ServicePager. ServicePager, a
 * FullDataRequestPager, fetches each page through getPage and moves on with buildNextPage while a
 * next link exists, then merges the items into one list. Each request asks for each service's
 * resources and category in the same response.
 */
package com.brivotra.library.stores.sources;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.domain.Service;
import com.brivotra.api.querybuilders.ServiceApiQueryFactory;
import com.brivotra.api.querybuilders.base.ApiQuery;
import com.brivotra.api.services.ServicesService;
import com.brivotra.library.stores.util.FullDataRequestPager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class ServiceApiSource {

    /**
     * Built once in the constructor, which holds the converter and service shared by every listAll
     * call.
     */
    private final ServicePager servicePager;

    public ServiceApiSource(RxCallConverter rxCallConverter, ServicesService servicesService) {
        servicePager = new ServicePager(rxCallConverter, servicesService);
    }

    public Single<List<Service>> listAll(String merchantId) {
        QueryArguments arguments = new QueryArguments();
        arguments.merchantId = merchantId;

        return servicePager.fetchData(arguments);
    }

    private static class ServicePager extends FullDataRequestPager<Service, QueryArguments> {

        private RxCallConverter rxCallConverter;
        private ServicesService servicesService;

        public ServicePager(RxCallConverter rxCallConverter, ServicesService servicesService) {
            this.rxCallConverter = rxCallConverter;
            this.servicesService = servicesService;
        }

        @Override
        protected QueryArguments buildNextPage(QueryArguments arguments) {
            return arguments.nextPage();
        }

        @Override
        protected Observable<JSONAPIDocument<List<Service>>> getPage(QueryArguments queryArguments) {
            ServiceApiQueryFactory.Builder servicesBuilder = ServiceApiQueryFactory.newBuilder();
            // The two includes ask the API to return related resources and categories along with
            // each service.
            servicesBuilder.include(ServiceApiQueryFactory.IncludeOption.RESOURCES);
            servicesBuilder.include(ServiceApiQueryFactory.IncludeOption.SERVICE_CATEGORY);
            // Restricts results to the merchant given to listAll. The merchant id is copied into
            // every page's arguments.
            servicesBuilder.filter(ServiceApiQueryFactory.FilterOption.MERCHANT, queryArguments.merchantId);
            servicesBuilder.page().number(queryArguments.page);
            ApiQuery apiQuery = servicesBuilder.build();

            // The converter turns the call into an observable of the response body.
            return rxCallConverter.bodyObservable(servicesService.list(apiQuery));
        }
    }

    public static class QueryArguments {
        public String merchantId;
        /**
         * Defaults to 1, so new arguments begin at the first page.
         */
        public int page = 1;

        /**
         * Returns a new instance one page further, for example page 1 to page 2, with the same
         * merchant id.
         */
        public QueryArguments nextPage() {
            QueryArguments nextPageQueryArgs = new QueryArguments();
            nextPageQueryArgs.page = page + 1;
            nextPageQueryArgs.merchantId = merchantId;

            return nextPageQueryArgs;
        }
    }
}
