/*
 * Checks CustomersViewModelImpl against a fake CustomerManager whose list method records each
 * query and returns the current answer; its other methods throw. setUp runs the io and main-thread
 * schedulers on the trampoline, so every request completes inside the call. It also merges the
 * error, loading, next-page and validated streams into the out log, and logs the list streams as
 * counts. The tests compare out as a whole, so the order of emissions matters.
 */
package de.calrorix.merchant.modules.customers.viewmodel;

import android.app.Application;

import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.CustomerAttributeDefinition;
import com.brivotra.api.domain.CustomerTag;
import com.brivotra.api.domain.EventHistory;
import com.brivotra.api.domain.Email;
import com.brivotra.api.querybuilders.CustomersApiQueryFactory;
import com.brivotra.api.querybuilders.base.ApiQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.calrorix.merchant.R;
import de.calrorix.merchant.backend.manager.CustomerManager;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The customer view model's rules: the form's validation, the list's paging and its incremental refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomersViewModelImplTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CustomersViewModelImpl viewModel = new CustomersViewModelImpl();
    private final List<ApiQuery> queries = new ArrayList<>();
    private final List<Object> out = new ArrayList<>();
    /**
     * Two empty customers, logged as "2 customers". list returns whatever this holds when it is
     * called, so reassigning it affects only later requests.
     */
    private Flowable<List<Customer>> answer = Flowable.just(asList(new Customer(), new Customer()));

    @Before
    public void setUp() {
        // The trampoline runs work on the calling thread, so emissions land in out before each
        // call returns and the assertions need no waiting.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        viewModel.setContext(app);
        viewModel.setCustomerManager(new Manager());
        // Subscribed before any test call so no emission is missed; merge keeps the order in which
        // they happen.
        Observable.merge(viewModel.getErrorMessage().cast(Object.class), viewModel.isLoading().cast(Object.class),
                viewModel.getNextPage().cast(Object.class), viewModel.isValidated().cast(Object.class)).subscribe(out::add);
        // List results log only their size, which is all the tests compare.
        Flowable.merge(viewModel.getListCustomers(), viewModel.getListCustomersAfterDate(), viewModel.getListCustomersDeletedAfterDate())
                .subscribe(list -> out.add(list.size() + " customers"));
    }

    @After
    public void tearDown() {
        // Resets the global RxJava hooks so later test classes get their usual schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static Customer customer(String givenName, String email) {
        Customer customer = new Customer();
        customer.setGivenName(givenName);
        // A null email leaves the emails unset, while a blank string still adds an address.
        if (email != null) {
            Email address = new Email();
            address.setValue(email);
            customer.setEmails(asList(address));
        }
        return customer;
    }

    /** Only the first failure is reported: a malformed first email before a blank name; a blank email is no error. */
    @Test
    public void validatesFirstEmailThenFullName() {
        Customer valid = customer("Ann", "ann@mail.example");
        Customer noEmail = customer("Ann", "  ");
        // A malformed email with a blank name emits only the email error. A blank name with no
        // email emits the name error. The valid and blank-email customers are emitted as
        // themselves on the validated stream.
        viewModel.validate(customer("", "ann@mail"));
        viewModel.validate(customer("  ", null));
        viewModel.validate(valid);
        viewModel.validate(noEmail);
        assertEquals(asList(app.getString(R.string.error_email_not_valid), app.getString(R.string.snackbar_message_create_customer_invalid),
                valid, noEmail), out);
    }

    /** A page's customers come first, then the page to ask for next, with the loading flag around them. */
    @Test
    public void listsPageByPage() {
        viewModel.listByPage(3, true);
        // Loading goes true, then false, then the page's two customers arrive, then next page 4,
        // which is 3 + 1.
        assertEquals(asList(true, false, "2 customers", 4), out);
        // The page number is sent as the string "3".
        assertEquals("3", queries.get(0).get("page[number]"));

        out.clear();
        viewModel.listByPage(4, false);
        // With false as the second argument no loading values are emitted; the next page is again
        // the requested one plus one.
        assertEquals(asList("2 customers", 5), out);
    }

    /** A refresh asks for what changed after the newest shown, and for what was deleted after it. */
    @Test
    public void refreshesWhatChangedAfterTheNewest() {
        viewModel.listAfterDate("2020-01-01T10:00:00Z");
        viewModel.listDeletedAfterDate("2020-01-01T10:00:00Z");
        // The changed-items query keeps deleted false, which comes from the manager's default
        // builder.
        assertEquals("2020-01-01T10:00:00Z", queries.get(0).get("filter[updated_at.gt]"));
        assertEquals("false", queries.get(0).get("filter[deleted]"));
        assertEquals("2020-01-01T10:00:00Z", queries.get(1).get("filter[updated_at.gt]"));
        // The deleted query only has to include true in its deleted filter, so contains is used.
        assertTrue(queries.get(1).get("filter[deleted]").contains("true"));
        // containsAll is used because the two refreshes' counts and loading values are not checked
        // in order.
        assertTrue(out.containsAll(asList("2 customers", false)));
    }

    /** A failed request clears the loading flag and reports its message. */
    @Test
    public void failureReportsItsMessage() {
        // Set before the request because list reads answer only when it is called.
        answer = Flowable.error(new Exception("Service unavailable"));
        viewModel.listByPage(1, true);
        // The error's message follows the cleared loading flag. No next page is emitted, which the
        // next line checks with 2, that is page 1 plus one.
        assertEquals(asList(true, false, "Service unavailable"), out);
        assertFalse(out.contains(2));
    }

    /** The manager's default query, and each list request it is asked. */
    private class Manager implements CustomerManager {
        @Override
        public CustomersApiQueryFactory.Builder getDefaultApiQueryBuilder() {
            // Filters out deleted customers and sets page size 50; listAfterDate's query shows
            // this deleted filter.
            CustomersApiQueryFactory.Builder builder = CustomersApiQueryFactory.newBuilder()
                    .filter(CustomersApiQueryFactory.FilterOption.DELETED, "false");
            builder.getPage().size(50);
            return builder;
        }

        @Override
        public Flowable<List<Customer>> list(ApiQuery query) {
            // Each query is recorded in call order, so the tests read its parameters by index.
            queries.add(query);
            return answer;
        }

        @Override
        public CustomersApiQueryFactory.Builder getAttributesApiQueryBuilder() {
            // The tests never reach these methods, so any unexpected call fails the test with an
            // exception.
            throw new UnsupportedOperationException();
        }

        @Override
        public Flowable<Customer> create(Customer data) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Flowable<Customer> get(String id) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Flowable<Customer> update(String id, Customer data) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Flowable<Customer> upsert(Customer data) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Flowable<List<CustomerAttributeDefinition>> listAttributes(ApiQuery query) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Flowable<List<CustomerTag>> listTags(ApiQuery query) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Observable<Boolean> delete(String id) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Flowable<EventHistory> listEvents(String id) {
            throw new UnsupportedOperationException();
        }
    }
}
