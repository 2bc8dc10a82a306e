/*
 * Carries the customer list's launch options, a request code and a create-customer flag, between a
 * Bundle and typed getters. read() pulls both values with defaults, toBundle() writes the same two
 * keys back, and the setters let a caller fill the object before bundling it.
 */
package de.calrorix.merchant.modules.customers.list;

import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseArguments;

import de.calrorix.merchant.base.intents.IntentCode;

public class CustomerListFragmentArguments extends BaseArguments {

    private static String OPEN_CREATE_CUSTOMER = "open_create_customer";
    private static String EXTRA_SEARCH_DEFAULT_OPEN = "extra_search_default_open";

    private boolean openCreateCustomer;

    private static String REQUEST_CODE = "extra_request_code";
    /**
     * Sentinel meaning no request code was given; read() falls back to it when the key is missing.
     */
    private static int REQUEST_CODE_DEFAULT = -1;

    private int requestCode;

    public CustomerListFragmentArguments(Bundle arguments) {
        super(arguments);
    }

    @Override
    public void read(Bundle arguments) {
        requestCode = arguments.getInt(REQUEST_CODE, REQUEST_CODE_DEFAULT);
        openCreateCustomer = arguments.getBoolean(OPEN_CREATE_CUSTOMER, false);
    }

    public CustomerListFragmentArguments() {
        super(null);
    }

    @Override
    protected void validate(Bundle bundle) {

    }

    /**
     * Builds a fresh Bundle holding the two keys read() looks up, so passing this bundle back to
     * read() restores both values.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(REQUEST_CODE, requestCode);
        bundle.putBoolean(OPEN_CREATE_CUSTOMER, openCreateCustomer);
        return bundle;
    }

    /**
     * True only when the code equals -1, for example when read() found no request-code key.
     */
    public boolean isRequestDefault() {
        return requestCode == REQUEST_CODE_DEFAULT;
    }

    public boolean isRequestSingleCustomerSelection() {
        // Only this request code selects a single customer.
        return requestCode == IntentCode.REQUEST_SELECT_CUSTOMER;
    }

    public boolean shouldOpenCreateCustomer() {
        return openCreateCustomer;
    }

    public void setOpenCreateCustomer(boolean openCreateCustomer) {
        this.openCreateCustomer = openCreateCustomer;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
