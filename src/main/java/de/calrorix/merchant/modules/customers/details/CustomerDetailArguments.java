/*
 * Arguments for the customer detail screen. Only the customer id comes from the bundle, read under
 * CUSTOMER_ID. The loaded customer, attachments, notes and attribute definitions are kept here
 * through plain setters and getters. customerId is null when the key is missing, and each loaded
 * value stays null until its setter is called.
 */
package de.calrorix.merchant.modules.customers.details;

import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseArguments;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.CustomerAttributeDefinition;
import com.brivotra.api.domain.CustomerNote;
import com.brivotra.api.v0.domain.Attachments;

import java.util.List;

import static de.calrorix.merchant.modules.customers.CustomerModuleExtras.CUSTOMER_ID;

class CustomerDetailArguments extends BaseArguments {

    /**
     * customer and customerId are package-private, so classes in this package can reach them
     * without the accessors.
     */
    Customer customer;

    String customerId;

    private Attachments attachments;

    private List<CustomerNote> notes;

    private List<CustomerAttributeDefinition> customerAttributeDefinitions;

    public CustomerDetailArguments(Bundle bundle) {
        super(bundle);
    }

    @Override
    protected void validate(Bundle bundle) {

    }

    @Override
    public void read(Bundle bundle) {
        customerId = bundle.getString(CUSTOMER_ID);
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Customer getCustomer() {
        return customer;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setAttachments(Attachments attachments) {
        this.attachments = attachments;
    }

    public Attachments getAttachments() {
        return attachments;
    }

    public void setNotes(List<CustomerNote> notes) {
        this.notes = notes;
    }

    public List<CustomerNote> getNotes() {
        return notes;
    }

    public List<CustomerAttributeDefinition> getCustomerAttributeDefinitions() {
        return customerAttributeDefinitions;
    }

    public void setCustomerAttributeDefinitions(List<CustomerAttributeDefinition> customerAttributeDefinitions) {
        this.customerAttributeDefinitions = customerAttributeDefinitions;
    }
}
