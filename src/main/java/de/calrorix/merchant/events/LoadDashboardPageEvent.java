/*
 * Holds the DashboardPage passed to the constructor, which the getter returns unchanged as the
 * page to load.
 */
package de.calrorix.merchant.events;

import de.calrorix.merchant.modules.dashboard.DashboardPage;

public class LoadDashboardPageEvent {

	DashboardPage page;

	public LoadDashboardPageEvent(final DashboardPage page) {
		this.page = page;
	}

	public DashboardPage getPage() {
		return this.page;
	}
}
