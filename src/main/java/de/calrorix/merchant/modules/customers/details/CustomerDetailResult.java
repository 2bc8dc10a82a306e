/*
 * Reads a customer id back out of an Intent or Bundle result under "extra_customer_id", the key
 * CustomerDetailResultBuilder writes.
 */
package de.calrorix.merchant.modules.customers.details;

import android.content.Intent;
import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseResultModel;

public class CustomerDetailResult extends BaseResultModel {

    String customerId;

    public CustomerDetailResult(Intent intent) {
        super(intent);
    }

    public CustomerDetailResult(Bundle bundle) {
        super(bundle);
    }

    @Override
    protected void read(Bundle bundle) {
        // getString yields null when the key is absent.
        customerId = bundle.getString("extra_customer_id");
    }

    public String getCustomerId() {
        return customerId;
    }
}
