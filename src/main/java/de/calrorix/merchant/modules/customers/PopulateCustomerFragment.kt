/*
 * Lets a caller pass customer info, possibly null, to an implementing class.
 */
package de.calrorix.merchant.modules.customers

import de.calrorix.merchant.modules.customers.data.CustomerInfoData

internal interface PopulateCustomerFragment {
    fun populateCustomerInfo(customerInfo: CustomerInfoData?)
}
