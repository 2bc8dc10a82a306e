/*
 * Contract a host Context must implement so CoreFragment can forward navigation and close
 * requests.
 */
package com.brivotra.android.libs.commons.fragments.navigation;

import com.brivotra.android.libs.commons.intents.Navigator;

public interface FragmentNavigationCallbacks {

	void navigateTo(Navigator navigator);

	void close(CoreFragment fragment);

}
