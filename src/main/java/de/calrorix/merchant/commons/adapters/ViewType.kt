/*
 * Lets each list item report the integer view type of its row.
 */
package de.calrorix.merchant.commons.adapters

interface ViewType {
    fun getViewType(): Int
}
