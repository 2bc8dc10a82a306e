/*
 * Collects every page of a paged JSON:API endpoint into one list. Subclasses supply getPage to
 * fetch one page and buildNextPage to derive the next page's query. fetchAll chains requests while
 * each page has a next link, and fetchData joins the items of all pages in page order.
 */
package com.brivotra.library.stores.util;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.Links;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public abstract class FullDataRequestPager<T, Q> {

    public Single<List<T>> fetchData(Q queryArguments) {
        // Pages are appended in arrival order, and a single page with no items still yields an
        // empty list.
        return fetchAll(queryArguments).reduce(new ArrayList<>(), (total, page) -> {
            total.addAll(page.get());
            return total;
        });
    }

    private Observable<JSONAPIDocument<List<T>>> fetchAll(Q queryArguments) {
        return getPage(queryArguments)
                .concatMap((page) -> {
                    Links links = page.getLinks();

                    // A null next link marks the last page and ends the recursion.
                    if(links.getNext() == null) {
                        return Observable.just(page);
                    } else {
                        return Observable.just(page)
                                .concatWith(fetchAll(buildNextPage(queryArguments)))
                                .doOnError(Throwable::printStackTrace);
                    }
                });
    }

    protected abstract Q buildNextPage(Q queryArguments);
    protected abstract Observable<JSONAPIDocument<List<T>>> getPage(Q queryArguments);
}
