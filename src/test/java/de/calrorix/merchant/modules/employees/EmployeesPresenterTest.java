/*
 * Runs EmployeesPresenter against a recording View: every addData call appends the account ids to
 * shown, and every setAdapterHasMore call appends its flag to hasMore. The tests wait on the size
 * of hasMore to know that a page has been handled. The presenter comes from the app's injector
 * after a real log-in against the backend, which is started once for the class. The first test
 * reads from that backend. The second replaces merchantAccountService with a dynamic proxy that
 * serves two scripted JSON:API pages and records each query map. Each test ends by forgetting the
 * application.
 */
package de.calrorix.merchant.modules.employees;

import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.services.MerchantAccountService;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.Link;
import com.github.jasminb.jsonapi.Links;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import dagger.android.HasAndroidInjector;
import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import retrofit2.Call;
import retrofit2.Response;
import standin.backend.BackendStandIn;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The employee picker: the merchant's accounts page by page, the logged-in account left out. */
@RunWith(RobolectricTestRunner.class)
public class EmployeesPresenterTest {

    /**
     * Account ids in the order addData received them, across all pages, so a later page's ids
     * follow the earlier ones.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * One entry per setAdapterHasMore call. Its size is the count of page loads the presenter has
     * finished, which is what settleUntil waits on.
     */
    private final List<Boolean> hasMore = new ArrayList<>();

    private final EmployeesContract.View view = new EmployeesContract.View() {
        @Override
        public void addData(List<MerchantAccount> items) {
            for (MerchantAccount account : items) shown.add(account.getId());
        }

        @Override
        public void setAdapterHasMore(boolean value) {
            hasMore.add(value);
        }
    };

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
        // Takes the seeded merchant off the free package before any test logs in. LoginJobTest
        // shows that a free-package log-in ends in a refusal dialog instead of a session.
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void forgetPicasso() throws Exception {
        AppTestSupport.forgetApplication();
    }

    /** The presenter as the app's graph builds it for the employee list, after a log-in. */
    private EmployeesPresenter presenter() {
        // Logs in before injecting, so the injected preferences hold the user id and the selected
        // merchant that pagesWhileTheServerNamesANextPage reads back.
        AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        EmployeesListFragment fragment = new EmployeesListFragment();
        ((HasAndroidInjector) RuntimeEnvironment.getApplication()).androidInjector().inject(fragment);
        // The presenter field is filled by inject. The cast gives the tests the concrete class, so
        // they can reach its preferences, merchant id and service fields.
        return (EmployeesPresenter) fragment.presenter;
    }

    @Test
    public void listsTheMerchantsOtherAccountsFromTheServer() {
        EmployeesPresenter presenter = presenter();
        presenter.create(view);
        // The first setAdapterHasMore call marks the end of the first page, so the lists are
        // complete when this returns.
        AppTestSupport.settleUntil(() -> !hasMore.isEmpty());
        // Exactly one id is listed, and the single false says the server named no further page.
        assertEquals(asList("30000000-0000-4000-8000-000000000002"), shown);
        assertEquals(asList(false), hasMore);
    }

    private static MerchantAccount account(String id) {
        MerchantAccount account = new MerchantAccount();
        account.setId(id);
        return account;
    }

    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, Object result) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "execute": return Response.success(result);
                case "clone": return proxy;
                case "isCanceled": case "isExecuted": return false;
                default: return null;
            }
        });
    }

    @Test
    public void pagesWhileTheServerNamesANextPage() {
        EmployeesPresenter presenter = presenter();
        // me is the logged-in account's id. It opens page one so the test can check that the
        // presenter drops it.
        String me = presenter.shorePreferences.userId().get();
        String merchant = presenter.selectedMerchantId.getUuid();
        List<Map<String, String>> queries = new ArrayList<>();
        // Page one holds me and "b" and carries a "next" link. Page two holds "c" with empty
        // links, which is meant to end the paging.
        List<JSONAPIDocument<List<MerchantAccount>>> pages = asList(
                new JSONAPIDocument<>(asList(account(me), account("b")),
                        new Links(Collections.singletonMap("next", new Link("page-2"))), null),
                new JSONAPIDocument<>(asList(account("c")), new Links(Collections.emptyMap()), null));
        presenter.merchantAccountService = (MerchantAccountService) Proxy.newProxyInstance(
                MerchantAccountService.class.getClassLoader(), new Class<?>[]{MerchantAccountService.class},
                (proxy, method, args) -> {
                    // The query map is copied into a TreeMap before use. After the add,
                    // queries.size() minus one picks the page: the first request gets index 0 and
                    // the second gets index 1. A third request would fall outside pages.
                    queries.add(new TreeMap<>((Map<String, String>) args[0]));
                    return answering(Call.class, pages.get(queries.size() - 1));
                });

        presenter.create(view);
        AppTestSupport.settleUntil(() -> hasMore.size() == 1);
        // Asks for page 2. The recorded page[number] of the second query checks that this value
        // reaches the server.
        presenter.loadMore(2);
        AppTestSupport.settleUntil(() -> hasMore.size() == 2);
        // Asked after the last page, which had no next link. The counts below, two queries and two
        // hasMore entries, show that no request went out and the view was not called.
        presenter.loadMore(3);
        AppTestSupport.settle();

        // "b" and "c" in page order, and the logged-in account is absent from page one.
        assertEquals(asList("b", "c"), shown);
        assertEquals(asList(true, false), hasMore);
        assertEquals(2, queries.size());
        // The merchant filter comes from the selected merchant uuid in the injected MerchantUUID.
        assertEquals(merchant, queries.get(1).get("filter[roles.merchant]"));
        assertEquals(asList("1", "2"), asList(queries.get(0).get("page[number]"), queries.get(1).get("page[number]")));
    }
}
