/*
 * Callback reporting that a CalendarFragment's grid scrolled to a position.
 */
package de.calrorix.merchant.modules.calendar

interface ScrollableGridListener {
    fun onGridScroll(fragment: CalendarFragment, position: Int)
}
