/*
 * Page index the pager opens on, mapped to the base date.
 */
package de.calrorix.merchant.modules.calendar

const val NUM_PAGES_BACK = 50
