/*
 * Builds a CustomerRepository directly from a RestApi aimed at the backend.url property and the
 * coroutine customer service from NewApiModule. It then checks the default query parameters and
 * reads one seeded customer by id. Login comes first in the test, before the application or its
 * preferences are used.
 */
package de.calrorix.merchant.data.repository;

import android.app.Application;

import com.brivotra.api.domain.Customer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.backend.restapi.RestApi;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.di.NewApiModule;
import de.calrorix.merchant.util.ShorePreferences;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.HttpUrl;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The customer repository (coroutines) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRepositoryTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void forgetPicasso() throws Exception {
        AppTestSupport.forgetApplication();
    }

    /** Its query: non-deleted customers by surname and given name, 50 a page; a customer is read for the selected merchant. */
    @Test
    public void readsACustomer() throws Exception {
        AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        RestApi api = new RestApi(app, HttpUrl.parse(System.getProperty("backend.url")));
        // The repository receives the coroutine customer service built from the API and its
        // authenticated OkHttp client, through the same provider method the dependency module
        // offers.
        CustomerRepository repository = new CustomerRepository(new NewApiModule().providesCoroutinesCustomerService(api, api.getAuthOkHttpClient()));

        // Only the query builder is read here, without sending a request; the built map holds
        // every parameter as a string.
        Map<String, String> query = repository.getDefaultApiQueryBuilder().build();
        assertEquals("false", query.get("filter[deleted]"));
        assertEquals("surname,given_name", query.get("sort"));
        assertEquals("50", query.get("page[size]"));
        // The default query carries no merchant filter; the merchant is supplied per call instead,
        // as in get below.
        assertFalse(query.containsKey("filter[merchant]"));

        // MerchantUUID is built on the app's preferences, as the merchant argument of get.
        MerchantUUID merchant = new MerchantUUID(new ShorePreferences(app));
        // runBlocking lets the test call the suspend get and wait for the resulting customer.
        Customer clara = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.get("60000000-0000-4000-8000-000000000001", merchant, continuation));
        assertEquals("Clara", clara.getGivenName());
        assertEquals("Berger", clara.getSurname());
    }
}
