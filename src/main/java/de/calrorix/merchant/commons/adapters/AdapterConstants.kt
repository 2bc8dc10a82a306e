/*
 * Distinct integer codes for three kinds of list rows.
 */
package de.calrorix.merchant.commons.adapters

object AdapterConstants {
    const val SECTION_ROW = 0
    const val CUSTOMER_ROW = 1
    const val LOADING_ROW = 2
}
