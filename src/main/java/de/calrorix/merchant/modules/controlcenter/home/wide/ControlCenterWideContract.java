/*
 * Defines the MVP contract for the wide control-center screen: the presenter fills the view with
 * account name, email, logo, a branch spinner, info rows and a menu, and the view reports clicks,
 * spinner selections and logout back to it.
 */
package de.calrorix.merchant.modules.controlcenter.home.wide;

import com.brivotra.android.libs.commons.mvp.BasePresenter;
import com.brivotra.android.libs.commons.mvp.BaseView;

import java.util.List;

public class ControlCenterWideContract {

    interface Model {}

    interface View extends BaseView {

        void loadHeaderImage();

        void setTitle();

        void initName(String name);

        void initEmail(String email);

        /**
         * indexOfSelectedMerchant is a position in merchantsNames; the presenter passes -1 when no
         * stored merchant id matches.
         */
        void initBranches(List<String> merchantsNames, int indexOfSelectedMerchant);

        void initAppVersion(int title);

        void initAboutLibraries(int title);

        void recreateActivity();

        void openAppInGooglePlay();

        void openAboutLibraries();

        void openLinkInBrowser(String link);

        void setMenu();

        void startLoginActivity();
    }

    interface Presenter extends BasePresenter<View> {

        void clickAppVersion();

        void clickAboutLibraries();

        void selectMerchant(int position);

        void clickLogout();

    }

}
