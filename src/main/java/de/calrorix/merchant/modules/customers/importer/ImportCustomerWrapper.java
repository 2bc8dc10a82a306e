/*
 * Pairs a customer with a stable string id: the customer's own id when it has one, otherwise a
 * random UUID made once at construction.
 */
package de.calrorix.merchant.modules.customers.importer;

import com.brivotra.api.domain.Customer;

import java.util.UUID;

public class ImportCustomerWrapper {

    private Customer customer;
    private String id;

    public ImportCustomerWrapper(Customer customer) {
        this.customer = customer;
        // The customer must be non-null, because its id is read immediately.
        if (customer.getId() != null) {
            this.id = customer.getId();
        } else {
            this.id = UUID.randomUUID().toString();
        }
    }

    public Customer getCustomer() {
        return customer;
    }

    public String getId() {
        return id;
    }
}
