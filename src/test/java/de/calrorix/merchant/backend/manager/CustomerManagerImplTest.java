/*
 * Builds the customer manager by hand from RestApi and the services of NewApiModule, pointed at
 * the backend that AppTestSupport starts, then walks one logged-in session through it. The query
 * builders are checked first as plain parameter maps. The default query then lists customers and
 * tags, and one customer is read, updated and deleted, with the backend's stored resources and a
 * fresh listing confirming each change. The steps depend on their order, since the delete acts on
 * the customer the update just changed and the final listing expects it gone.
 */
package de.calrorix.merchant.backend.manager;

import android.app.Application;

import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.CustomerTag;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.backend.restapi.RestApi;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.di.NewApiModule;
import de.calrorix.merchant.util.ShorePreferences;
import io.reactivex.observers.TestObserver;
import okhttp3.HttpUrl;
import standin.backend.BackendStandIn;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The customer manager against the backend stand-in, logged in as the seeded owner. */
@RunWith(RobolectricTestRunner.class)
public class CustomerManagerImplTest {

    /**
     * The merchant id the log-in selects and the ids of two of its customers, as the assertions
     * below expect them.
     */
    private static final String MERCHANT = "10000000-0000-4000-8000-000000000001";
    private static final String BERGER = "60000000-0000-4000-8000-000000000001";
    private static final String KOCH = "60000000-0000-4000-8000-000000000002";

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void forgetPicasso() throws Exception {
        AppTestSupport.forgetApplication();
    }

    /**
     * Keeps the list order, so comparing the result with a list also checks the sort.
     */
    private static List<String> surnames(List<Customer> customers) {
        List<String> out = new ArrayList<>();
        for (Customer customer : customers) out.add(customer.getSurname());
        return out;
    }

    /**
     * Queries are the selected merchant's (non-deleted, by surname and given name, 50 a page);
     * reads, updates and deletes reach the stand-in; a failed delete says false, then fails.
     */
    @Test
    public void customersOfTheSelectedMerchant() {
        AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        RestApi api = new RestApi(app, HttpUrl.parse(System.getProperty("backend.url")));
        NewApiModule module = new NewApiModule();
        // The new customer service gets the authenticating client and the legacy service gets the
        // legacy client, each built by the same RestApi.
        CustomerManagerImpl manager = new CustomerManagerImpl(module.providesNewCustomersService(api, api.getAuthOkHttpClient()),
                module.providesCustomersService(api, api.getLegacyOkHttpClient()));
        manager.setContext(app);
        // Set after construction; the builders read the merchant id through MerchantUUID from the
        // preferences the log-in filled.
        manager.setSelectedMerchantId(new MerchantUUID(new ShorePreferences(app)));

        Map<String, String> query = manager.getDefaultApiQueryBuilder().build();
        assertEquals(MERCHANT, query.get("filter[merchant]"));
        assertEquals("false", query.get("filter[deleted]"));
        assertEquals("surname,given_name", query.get("sort"));
        assertEquals("50", query.get("page[size]"));
        Map<String, String> attributes = manager.getAttributesApiQueryBuilder().build();
        assertEquals(MERCHANT, attributes.get("filter[merchant]"));
        // The attributes builder filters by merchant only, with neither the deleted filter nor a
        // sort order.
        assertFalse(attributes.containsKey("filter[deleted]") || attributes.containsKey("sort"));

        // The order follows the "surname,given_name" sort sent in the query.
        assertEquals(asList("Berger", "Koch", "Schulz"), surnames(manager.list(manager.getDefaultApiQueryBuilder().build()).blockingFirst()));
        List<String> tags = new ArrayList<>();
        for (CustomerTag tag : manager.listTags(manager.getDefaultApiQueryBuilder().build()).blockingFirst()) tags.add(tag.getName());
        assertTrue(tags.containsAll(asList("VIP", "Newsletter")));
        assertFalse(manager.listEvents(BERGER).blockingFirst().getEvents().isEmpty());

        Customer koch = manager.get(KOCH).blockingFirst();
        koch.setVip(true);
        assertTrue(manager.update(KOCH, koch).blockingFirst().isVip());
        // Reads BackendStandIn's own stored record, not the manager's returned copy, so the change
        // is known to have reached the server.
        assertTrue(BackendStandIn.resources("customers").stream()
                .anyMatch(c -> c.get("id").asText().equals(KOCH) && c.get("attributes").get("vip").asBoolean()));

        assertTrue(manager.delete(KOCH).blockingFirst());
        // The deleted customer no longer shows up in a later listing of the same query.
        assertEquals(asList("Berger", "Schulz"), surnames(manager.list(manager.getDefaultApiQueryBuilder().build()).blockingFirst()));
        // An id unknown to the backend, so the delete request fails.
        TestObserver<Boolean> unknown = manager.delete("60000000-0000-4000-8000-00000000ffff").test();
        unknown.awaitTerminalEvent();
        // The observable first emits false and then terminates with an error, so callers see both.
        unknown.assertValue(false);
        assertEquals(1, unknown.errorCount());
    }
}
