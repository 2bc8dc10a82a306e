/*
 * Drives the narrow control-center view: create stores the view, then sets the title, header
 * image, version row and about row in one pass, and each click handler forwards to a view
 * navigation method. The view reference is held from create until destroy.
 */
package de.calrorix.merchant.modules.controlcenter.home.narrow;

import de.calrorix.merchant.R;
import de.calrorix.merchant.iconfonts.ShoreFont;

import javax.inject.Inject;

public class ControlCenterNarrowPresenter implements ControlCenterNarrowContract.Presenter {
    private ControlCenterNarrowContract.View view;

    @Inject
    ControlCenterNarrowPresenter() {
    }

    @Override
    public void create(ControlCenterNarrowContract.View view) {
        this.view = view;
        this.view.setTitle();
        this.view.loadHeaderImage(R.drawable.control_center_main);
        this.view.initAppVersion(ShoreFont.Icon.sh_resource, R.string.version, R.string.version_description);
        this.view.initAbout(ShoreFont.Icon.sh_info, R.string.about, R.string.about_description);
    }

    @Override
    public void destroy() {
        this.view = null;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void clickAbout() {
        // Requires create to have run and destroy not yet; after destroy the view field is null
        // and this call throws NullPointerException.
        view.openAbout();
    }

    @Override
    public void clickAppVersion() {
        view.openAppInGooglePlay();
    }
}
