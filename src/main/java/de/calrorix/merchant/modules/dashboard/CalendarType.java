/*
 * Names the calendar layouts: list, week, single day, three days and resources.
 */
package de.calrorix.merchant.modules.dashboard;

public enum CalendarType 
{
	LIST,
	WEEK,
	DAY,
	THREE_DAYS,
	RESOURCES
}
