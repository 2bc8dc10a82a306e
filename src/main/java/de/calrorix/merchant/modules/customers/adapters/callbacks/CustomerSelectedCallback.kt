/*
 * Listener for row interactions; both methods get the wrapped list item rather than a bare
 * Customer.
 */
package de.calrorix.merchant.modules.customers.adapters.callbacks

import de.calrorix.merchant.modules.customers.adapters.viewdataitem.CustomerViewTypeItem

interface CustomerSelectedCallback {
    fun selectCustomer(customerItem: CustomerViewTypeItem)
    fun openCustomer(customerItem: CustomerViewTypeItem)
}
