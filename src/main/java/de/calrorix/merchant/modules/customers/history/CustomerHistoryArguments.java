package de.calrorix.merchant.modules.customers.history;

import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseArguments;
import com.brivotra.api.domain.Customer;

class CustomerHistoryArguments extends BaseArguments {

    public CustomerHistoryArguments(Bundle arguments) {
        super(arguments);
    }

    @Override
    protected void validate(Bundle arguments) {
        // The key here must match the one the history builder writes.
        require("extra_customer_id");
    }

    private String customerId;

    @Override
    public void read(Bundle arguments) {
        // Only the id string is kept; getCustomer does not use it and always returns null.
        customerId = arguments.getString("extra_customer_id");
    }

    public Customer getCustomer() {
        return null;
    }
}
