/*
 * Holds the Bundle key that the import result's writer and reader share.
 */
package de.calrorix.merchant.modules.customers.importer;

class Extras {

    public static final String EXTRA_NUMBER_IMPORTED = "extra_customers_imported";

}
