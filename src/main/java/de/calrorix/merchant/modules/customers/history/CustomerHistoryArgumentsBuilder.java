/*
 * Stores only the customer's id, not the whole Customer, in the argument bundle under the key that
 * CustomerHistoryArguments requires.
 */
package de.calrorix.merchant.modules.customers.history;

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder;
import com.brivotra.api.domain.Customer;

public class CustomerHistoryArgumentsBuilder extends BaseArgumentsBuilder {

    public CustomerHistoryArgumentsBuilder setCustomer(Customer customer) {
        bundle.putString("extra_customer_id", customer.getId());
        return this;
    }
}
