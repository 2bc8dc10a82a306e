/*
 * Groups the optional row-selection and popup-menu listeners; both default to null.
 */
package de.calrorix.merchant.modules.customers.adapters.callbacks

data class CustomerCallbackSetup(
    val selectedCallback: CustomerSelectedCallback? = null,
    val menuCallback: CustomerPopupMenuCallback? = null
)
