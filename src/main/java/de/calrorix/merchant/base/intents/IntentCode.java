/*
 * Shared integer request codes; 103 identifies the customer-selection request.
 */
package de.calrorix.merchant.base.intents;

public interface IntentCode {
    int REQUEST_SELECT_CUSTOMER = 103;
}
