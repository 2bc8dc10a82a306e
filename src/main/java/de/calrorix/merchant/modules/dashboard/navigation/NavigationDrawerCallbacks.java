package de.calrorix.merchant.modules.dashboard.navigation;

import de.calrorix.merchant.modules.dashboard.DashboardPage;

/**
 * Receives page selections from the navigation UI.
 */
public interface NavigationDrawerCallbacks {
    /**
     * Called when an item in the navigation drawer is selected.
     */
    void onNavigationDrawerItemSelected(DashboardPage page);
    /**
     * Asks the host to rebuild its UI.
     */
    void forceRecreate();
}
