/*
 * Dashboard pages; their ordinals are saved and restored, so keep this order.
 */
package de.calrorix.merchant.modules.dashboard;

public enum DashboardPage
{
	OPEN_APPOINTMENTS,
	CALENDAR,
	CUSTOMERS,
	MESSAGES,
	CONTROL_CENTER,
	REFER_FRIENDS,
	NEWS,
	DATA_PROCESSING
}
