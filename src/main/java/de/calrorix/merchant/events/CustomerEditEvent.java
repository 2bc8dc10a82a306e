package de.calrorix.merchant.events;

import com.brivotra.api.domain.Customer;

/**
 * Event carrying a customer that was just created or updated.
 */
public class CustomerEditEvent {

    /**
     * Stored exactly as given; the constructor does not check for null.
     */
    Customer customer;

    public CustomerEditEvent(final Customer customer) {
        this.customer = customer;
    }

    public Customer getCustomer() {
        return this.customer;
    }
}
