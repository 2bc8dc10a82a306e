/*
 * Requires and reads the customer id string from a fragment's argument Bundle.
 */
package de.calrorix.merchant.modules.customers.history;

import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseArguments;

class CustomerHistoryArguments extends BaseArguments {

    public CustomerHistoryArguments(Bundle arguments) {
        super(arguments);
    }

    @Override
    protected void validate(Bundle arguments) {
        // This key must match the literal that CustomerHistoryArgumentsBuilder writes; the two are
        // not tied by a shared constant.
        require("extra_customer_id");
    }

    private String customerId;

    @Override
    public void read(Bundle arguments) {
        customerId = arguments.getString("extra_customer_id");
    }

    public String getCustomerId() {
        return customerId;
    }
}
