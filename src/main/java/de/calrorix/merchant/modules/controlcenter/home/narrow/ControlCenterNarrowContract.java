/*
 * Defines the MVP contract for the narrow control-center screen: the presenter fills the view with
 * a title, a header image and two icon rows, and turns row clicks into navigation calls on the
 * view.
 */
package de.calrorix.merchant.modules.controlcenter.home.narrow;

import com.brivotra.android.libs.commons.mvp.BasePresenter;
import com.brivotra.android.libs.commons.mvp.BaseView;

import de.calrorix.merchant.iconfonts.ShoreFont;

public class ControlCenterNarrowContract {

    interface Model {}

    interface View extends BaseView {

        void loadHeaderImage(int image);

        void setTitle();

        /**
         * The int arguments are string resource ids for the row's title and description text.
         */
        void initAbout(ShoreFont.Icon image, int title, int description);

        void initAppVersion(ShoreFont.Icon image, int title, int description);

        void openAbout();

        void openAppInGooglePlay();

    }

    interface Presenter extends BasePresenter<View> {

        void clickAbout();

        void clickAppVersion();

    }

}
