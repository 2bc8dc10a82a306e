/*
 * Holds the bundle key under which a customer id is passed between screens.
 */
package de.calrorix.merchant.modules.customers;

public class CustomerModuleExtras {
    public static final String CUSTOMER_ID = "extra_customer_id";
}
