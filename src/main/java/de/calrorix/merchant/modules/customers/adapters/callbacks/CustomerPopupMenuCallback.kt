/*
 * Listener for the actions in a customer row's popup menu; each method receives the Customer that
 * the chosen action targets.
 */
package de.calrorix.merchant.modules.customers.adapters.callbacks

import com.brivotra.api.domain.Customer

interface CustomerPopupMenuCallback {
    fun menuCreateAppointment(customer: Customer)
    fun menuDeleteCustomer(customer: Customer)
    fun menuFavoriteToggle(customer: Customer)
    fun menuCallCustomer(customer: Customer)
    fun menuMessageCustomer(customer: Customer)
    fun menuEditCustomer(customer: Customer)
}
