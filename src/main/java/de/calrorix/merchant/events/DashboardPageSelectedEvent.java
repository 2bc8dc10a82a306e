/*
 * Holds the DashboardPage passed to the constructor, which the getter returns unchanged as the
 * page that was selected.
 */
package de.calrorix.merchant.events;

import de.calrorix.merchant.modules.dashboard.DashboardPage;

public class DashboardPageSelectedEvent {

	DashboardPage page;

	public DashboardPageSelectedEvent(final DashboardPage page) {
		super();
		this.page = page;
	}

	public DashboardPage getPage() {
		return this.page;
	}
}
