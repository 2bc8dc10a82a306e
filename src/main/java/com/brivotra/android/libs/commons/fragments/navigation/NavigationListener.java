/*
 * Navigation and result operations a fragment exposes; CoreFragment implements them by storing a
 * Result and forwarding moves to its host.
 */
package com.brivotra.android.libs.commons.fragments.navigation;

import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.Navigator;

public interface NavigationListener {

	boolean canNavigateBack();

	void setResult(int resultCode, Bundle data);

	void setResult(Result result);

	void deliverResult(Result result);

	void deliverResult();

	void closeFragment();

	void navigateTo(Navigator navigator);

}
