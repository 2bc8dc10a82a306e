/*
 * Tests that ServiceStore and CustomerNotesStore collect every page of a list, using a Retrofit
 * client whose OkHttp interceptor answers each request locally. The interceptor reads the
 * requested page number, returns one item per page and adds a "next" link while pages remain,
 * recording every URL it sees. The tests then check the collected ids and the query parameters of
 * each request.
 */
package com.brivotra.library.stores;

import static org.junit.Assert.assertEquals;

import com.brivotra.api.domain.ApiModel;
import com.brivotra.api.factories.DefaultRetrofitFactory;
import com.brivotra.api.services.CustomerNotesService;
import com.brivotra.api.services.ServicesService;
import com.brivotra.library.stores.sources.CustomerNotesApiSource;
import com.brivotra.library.stores.sources.ServiceApiSource;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

/** The list stores fetch every page through FullDataRequestPager: they follow "next" links and stop where there is none. */
public class ServiceStoreTest {

    /**
     * Every URL asked for, in order, across all requests of one test.
     */
    private final List<HttpUrl> requested = new ArrayList<>();

    /** A backend whose collections have {@code pages} pages of one item each, named after the type and page. */
    private <T> T backend(Class<T> service, int pages) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            requested.add(url);
            // Each request must carry page[number]; parseInt throws without it.
            int page = Integer.parseInt(url.queryParameter("page[number]"));
            // The second path segment serves as both the item type and the id prefix; the tests
            // expect "services" and "customer_notes" here.
            String type = url.pathSegments().get(1);
            // With pages = 3, page 1 links to page 2 and page 2 to page 3, while page 3 gets no
            // next link, which ends the paging.
            String next = page < pages ? ",'next':'" + url.newBuilder().setQueryParameter("page[number]", "" + (page + 1)) + "'" : "";
            String body = "{'data':[{'type':'" + type + "','id':'" + type + page + "'}],'links':{'self':'" + url + "'" + next + "}}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/vnd.api+json"), body.replace('\'', '"'))).build();
        }).build();
        // The interceptor answers without going on down the chain, so the base URL's host is never
        // contacted.
        return new DefaultRetrofitFactory().create().baseUrl("http://backend.test/").client(client).build().create(service);
    }

    private static List<String> ids(List<? extends ApiModel> models) {
        return models.stream().map(ApiModel::getId).collect(Collectors.toList());
    }

    /**
     * That parameter's value in each recorded request, null where a request lacks it.
     */
    private List<String> requested(String parameter) {
        return requested.stream().map(url -> url.queryParameter(parameter)).collect(Collectors.toList());
    }

    @Test
    public void servicesOfAllPagesInOrder() {
        ServiceStore store = new ServiceStore(new ServiceApiSource(new RxCallConverter(), backend(ServicesService.class, 3)));

        store.listAll("m1").test().assertValue(list -> ids(list).equals(Arrays.asList("services1", "services2", "services3")));
        // Three requests, numbered in order, each repeating the merchant filter, and the third
        // still asking for the included relations.
        assertEquals(Arrays.asList("1", "2", "3"), requested("page[number]"));
        assertEquals(Arrays.asList("m1", "m1", "m1"), requested("filter[merchant]"));
        assertEquals("resources,service_category", requested.get(2).queryParameter("include"));
    }

    @Test
    public void notesOfOnePageStopAtTheMissingNextLink() {
        CustomerNotesStore store = new CustomerNotesStore(new CustomerNotesApiSource(new RxCallConverter(), backend(CustomerNotesService.class, 1)));

        // One page without a next link gives exactly one request.
        store.listAll("cu1").test().assertValue(list -> ids(list).equals(Arrays.asList("customer_notes1")));
        assertEquals(Arrays.asList("cu1"), requested("filter[customer]"));
    }
}
