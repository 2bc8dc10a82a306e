package de.calrorix.merchant.modules.customers.adapters.viewdataitem

import com.brivotra.api.domain.Customer

import de.calrorix.merchant.commons.adapters.AdapterConstants
import de.calrorix.merchant.commons.adapters.ViewType

// wrapper for customer that is used in recycler view
class CustomerViewTypeItem(val customer: Customer) : ViewType {
    /**
     * View type 1 must stay distinct from the section type 0 so the delegate adapters are picked
     * correctly.
     */
    override fun getViewType(): Int {
        return AdapterConstants.CUSTOMER_ROW
    }

}
