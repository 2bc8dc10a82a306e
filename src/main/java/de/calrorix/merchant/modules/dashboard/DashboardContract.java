/*
 * Declares the dashboard's view, presenter and model contracts. The view sets up a fragment for a
 * page, answers whether it may navigate away, and navigates; the presenter and model contracts add
 * no methods.
 */
package de.calrorix.merchant.modules.dashboard;

import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.Navigator;
import com.brivotra.android.libs.commons.mvp.BasePresenter;
import com.brivotra.android.libs.commons.mvp.BaseView;

import de.calrorix.merchant.base.fragments.BaseFragment;

interface DashboardContract
{
	interface View extends BaseView {
		void onCreate(Bundle savedInstanceState);
		void setupPage(BaseFragment fragment, DashboardPage page);
		boolean canNavigateAway();
		void navigateTo(Navigator navigator);
	}

	interface Presenter extends BasePresenter<View> {

	}

	interface Model {

	}
}
