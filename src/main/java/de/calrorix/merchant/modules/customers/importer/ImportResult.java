/*
 * Pairs a wrapped customer with a success flag; there are no setters, so both values stay as the
 * constructor set them.
 */
package de.calrorix.merchant.modules.customers.importer;

class ImportResult {

    private ImportCustomerWrapper wrapper;
    private boolean success;

    public ImportResult(ImportCustomerWrapper wrapper, boolean success) {

        this.wrapper = wrapper;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public ImportCustomerWrapper getWrapper() {
        return wrapper;
    }
}
