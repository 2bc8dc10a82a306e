/*
 * Fakes the narrow control center view by logging every call as text, with resource ids reduced to
 * true or false against the expected ones. It then checks the calls the presenter makes on create
 * and on the two clicks, in order.
 */
package de.calrorix.merchant.modules.controlcenter.home.narrow;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.calrorix.merchant.R;
import de.calrorix.merchant.iconfonts.ShoreFont;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The phone control center: what the presenter puts on the screen and where its two items lead. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ControlCenterNarrowPresenterTest {

    /**
     * One log in call order, compared as a whole list in the test.
     */
    private final List<String> calls = new ArrayList<>();

    private final ControlCenterNarrowContract.View view = new ControlCenterNarrowContract.View() {
        @Override
        public void loadHeaderImage(int image) {
            // Only whether the expected header drawable was passed is logged, not the raw id.
            calls.add("header " + (image == R.drawable.control_center_main));
        }

        @Override
        public void setTitle() {
            calls.add("title");
        }

        @Override
        public void initAbout(ShoreFont.Icon image, int title, int description) {
            // The icon is logged by its string form; the title and description are logged as
            // matches against the expected strings.
            calls.add("about " + image + " " + (title == R.string.about) + " " + (description == R.string.about_description));
        }

        @Override
        public void initAppVersion(ShoreFont.Icon image, int title, int description) {
            calls.add("version " + image + " " + (title == R.string.version) + " " + (description == R.string.version_description));
        }

        @Override
        public void openAbout() {
            calls.add("open about");
        }

        @Override
        public void openAppInGooglePlay() {
            calls.add("open store");
        }
    };

    @Test
    public void fillsTheScreenAndRoutesTheTwoItems() {
        ControlCenterNarrowPresenter presenter = new ControlCenterNarrowPresenter();
        presenter.create(view);
        presenter.clickAppVersion();
        presenter.clickAbout();
        // create sets the title, header, version and about in that order. The clicks then log the
        // store and about in the order they were made, so the version item leads to the store.
        assertEquals(asList("title", "header true", "version sh_resource true true", "about sh_info true true",
                "open store", "open about"), calls);
    }
}
