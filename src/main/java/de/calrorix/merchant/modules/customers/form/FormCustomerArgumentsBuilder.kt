/*
 * Builds the customer form's argument Bundle; setCustomer stores the id under ARG_CUSTOMER_ID, the
 * key FormCustomerArguments reads back, and returns the builder for chaining.
 */
package de.calrorix.merchant.modules.customers.form

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder

class FormCustomerArgumentsBuilder : BaseArgumentsBuilder() {

    companion object {
        const val ARG_CUSTOMER_ID = "extra_customer_id"
    }

    fun setCustomer(customerId: String): FormCustomerArgumentsBuilder {
        bundle.putString(ARG_CUSTOMER_ID, customerId)
        return this
    }

}
