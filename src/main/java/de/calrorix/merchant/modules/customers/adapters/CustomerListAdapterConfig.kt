/*
 * Options handed to the customer row delegate: menu flag and nullable mode.
 */
package de.calrorix.merchant.modules.customers.adapters

data class CustomerListAdapterConfig(
    val shouldDisplayMenu: Boolean,
    val mode: Mode?,
) {
    enum class Mode {
        SELECT,
        OPEN
    }
}
