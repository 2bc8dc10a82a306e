/*
 * Lists all service categories by paging through the category service. listAll places the merchant
 * id in QueryArguments at page 1 and hands it to ServiceCategoriesPager. That FullDataRequestPager
 * subclass fetches each page through getPage and moves on with buildNextPage until a page lacks a
 * next link, then merges the items into one list. Each request includes the services of each
 * category.
 */
package com.brivotra.library.stores.sources;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.domain.ServiceCategory;
import com.brivotra.api.querybuilders.ServicesCategoryApiQueryFactory;
import com.brivotra.api.querybuilders.base.ApiQuery;
import com.brivotra.api.services.ServicesCategoryService;
import com.brivotra.library.stores.util.FullDataRequestPager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class ServiceCategoriesApiSource {

    /**
     * Created once in the constructor from the given converter and category service.
     */
    private final ServiceCategoriesPager categoriesPager;

    public ServiceCategoriesApiSource(RxCallConverter rxCallConverter, ServicesCategoryService categoryService) {
        categoriesPager = new ServiceCategoriesPager(rxCallConverter, categoryService);
    }

    public Single<List<ServiceCategory>> listAll(String merchantId) {
        QueryArguments arguments = new QueryArguments();
        arguments.merchantId = merchantId;

        return categoriesPager.fetchData(arguments);
    }

    private static class ServiceCategoriesPager extends FullDataRequestPager<ServiceCategory, QueryArguments> {

        private RxCallConverter rxCallConverter;
        private ServicesCategoryService categoryService;

        public ServiceCategoriesPager(RxCallConverter rxCallConverter, ServicesCategoryService categoryService) {
            this.rxCallConverter = rxCallConverter;
            this.categoryService = categoryService;
        }

        @Override
        protected QueryArguments buildNextPage(QueryArguments arguments) {
            return arguments.nextPage();
        }

        @Override
        protected Observable<JSONAPIDocument<List<ServiceCategory>>> getPage(QueryArguments queryArguments) {
            // A new builder for every page, so query options never build up across requests.
            ServicesCategoryApiQueryFactory.Builder categoriesBuilder = ServicesCategoryApiQueryFactory.newBuilder();

            // The query sets only the services include and the page number from the arguments.
            categoriesBuilder.include(ServicesCategoryApiQueryFactory.IncludeOption.SERVICES);
            categoriesBuilder.page().number(queryArguments.page);

            ApiQuery apiQuery = categoriesBuilder.build();

            // The converter turns the call into an observable of the response body.
            return rxCallConverter.bodyObservable(categoryService.list(apiQuery));
        }
    }

    public static class QueryArguments {
        public String merchantId;
        /**
         * Starts at 1, so a fresh instance requests the first page.
         */
        public int page = 1;

        /**
         * Copies the merchant id into a new instance one page further, for example page 3 to page
         * 4.
         */
        public QueryArguments nextPage() {
            QueryArguments nextPageQueryArgs = new QueryArguments();
            nextPageQueryArgs.page = page + 1;
            nextPageQueryArgs.merchantId = merchantId;

            return nextPageQueryArgs;
        }
    }
}
