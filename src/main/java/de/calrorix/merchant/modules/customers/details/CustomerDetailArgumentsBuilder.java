/*
 * Fluent builder that puts a customer id into the arguments bundle under CUSTOMER_ID, the same key
 * CustomerDetailArguments.read reads.
 */
package de.calrorix.merchant.modules.customers.details;

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder;

import static de.calrorix.merchant.modules.customers.CustomerModuleExtras.CUSTOMER_ID;

public class CustomerDetailArgumentsBuilder extends BaseArgumentsBuilder {

    public CustomerDetailArgumentsBuilder setCustomer(String customerId) {
        bundle.putString(CUSTOMER_ID, customerId);
        return this;
    }
}
