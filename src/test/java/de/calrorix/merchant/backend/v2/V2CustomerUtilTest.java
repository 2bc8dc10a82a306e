/*
 * Checks two helpers of V2CustomerUtil on their own, under Robolectric with a plain Application:
 * the customer comparator and the merchant-scoped query builder. The comparator test sorts a
 * mixed-case list and compares one tie where a given name is missing. The builder test shows that
 * a built map keeps the merchant id read when it was built.
 */
package de.calrorix.merchant.backend.v2;

import android.app.Application;

import com.brivotra.api.domain.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class V2CustomerUtilTest {

    /**
     * A customer with only its names set, which is all the comparator reads here.
     */
    private static Customer customer(String given, String surname) {
        Customer customer = new Customer();
        customer.setGivenName(given);
        customer.setSurname(surname);
        return customer;
    }

    /** Surnames sort Z to A whatever their case; the given name breaks a tie only when both have one. */
    @Test
    public void comparatorSortsBySurnameThenGivenNameDescending() {
        List<Customer> customers = new ArrayList<>(asList(customer("Ann", "berger"), customer("Ben", "Schulz"),
                customer("Ann", "Schulz"), customer("Cem", "koch")));
        // Traced: the two Schulz entries tie on surname and Ben precedes Ann; koch precedes berger
        // although both are lower case and Schulz is not.
        customers.sort(V2CustomerUtil.comparator());
        List<String> order = new ArrayList<>();
        for (Customer c : customers) order.add(c.getGivenName() + " " + c.getSurname());
        assertEquals(asList("Ben Schulz", "Ann Schulz", "Cem koch", "Ann berger"), order);

        // With a null given name on one side, equal surnames compare as 0 rather than being
        // ordered or throwing.
        assertEquals(0, V2CustomerUtil.comparator().compare(customer(null, "Koch"), customer("Ann", "Koch")));
    }

    /** Each builder is scoped to the merchant selected when it is made. */
    @Test
    public void builderIsScopedToTheSelectedMerchant() {
        ShorePreferences preferences = new ShorePreferences(RuntimeEnvironment.getApplication());
        V2CustomerUtil util = new V2CustomerUtil();
        // The field is assigned directly, and MerchantUUID reads the same preferences, so the
        // later set() calls change what the builder picks up.
        util.selectedMerchantId = new MerchantUUID(preferences);
        preferences.selectedMerchantUuid().set("m1");
        Map<String, String> first = util.builderMerchant().build();
        preferences.selectedMerchantUuid().set("m2");
        // The first map still holds m1 after the preference changed, so build() copies the id at
        // that moment.
        assertEquals("m1", first.get("filter[merchant]"));
        assertEquals("m2", util.builderMerchant().build().get("filter[merchant]"));
    }
}
