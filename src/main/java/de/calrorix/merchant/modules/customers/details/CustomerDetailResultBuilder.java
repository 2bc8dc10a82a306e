/*
 * Writes a customer's id into the bundle under "extra_customer_id", the key CustomerDetailResult
 * reads back.
 */
package de.calrorix.merchant.modules.customers.details;

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder;
import com.brivotra.api.domain.Customer;

class CustomerDetailResultBuilder extends BaseArgumentsBuilder {

    public CustomerDetailResultBuilder setCustomer(Customer customer) {
        // Needs a non-null customer, since getId is called on it.
        bundle.putString("extra_customer_id", customer.getId());
        return this;
    }
}
