/*
 * Wraps a customer id given to the constructor and returned unchanged by its getter.
 */
package de.calrorix.merchant.events;

public class CustomerSelectedEvent {

    String customerId;

    public CustomerSelectedEvent(final String customerId) {
        super();
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return this.customerId;
    }
}
