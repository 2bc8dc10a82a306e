/*
 * Notified with the merchant account whose employee row was clicked.
 */
package de.calrorix.merchant.modules.employees;

import com.brivotra.api.domain.MerchantAccount;

public interface EmployeeCallback {

    void onEmployeeClicked(MerchantAccount merchantAccount);
}
