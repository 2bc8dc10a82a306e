/*
 * Launches SplashActivity on a first start, takes the intent it starts and builds
 * OnboardingActivity from it, so onboarding is reached the way the app reaches it rather than
 * launched directly. It then moves the pager to each page in turn and checks the caption and the
 * page's picture, presses back once and clicks the button. JUnit's @After runs the AppTestSupport
 * reset even when an assertion fails.
 */
package de.calrorix.merchant.modules.onboarding;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.modules.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Onboarding as a first start shows it: four pages, the caption follows the page, back steps back, the button opens login. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobTest {

    @After
    public void finish() {
        AppTestSupport.forgetApplication();
    }

    @Test
    public void pagesCaptionsBackAndButton() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen does not start the next screen at once, so the test waits until some
        // start is recorded; peek leaves that intent queued for the next line to take.
        assertTrue(AppTestSupport.settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        // Building from the captured intent hands onboarding whatever extras the splash screen put
        // in it.
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        ViewPager pager = onboarding.findViewById(R.id.pager);
        TextView caption = onboarding.findViewById(R.id.textview);
        // The loop below has 4 pages hardcoded, so the count is pinned first; a fifth page would
        // fail here instead of going unchecked.
        assertEquals(4, pager.getAdapter().getCount());

        int[] captions = {R.string.onboarding_intro_text, R.string.onboarding_appointment_text,
                R.string.onboarding_message_text, R.string.onboarding_customer_text};
        for (int page = 0; page < 4; page++) {
            // Passing false turns off the scroll animation, and idling the main looper runs the
            // work the page change posted, so the caption is updated before it is read.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(onboarding.getString(captions[page]), caption.getText().toString());
            // The page's fragment is fetched through the adapter, and its root view is cast to
            // ImageView; a null drawable means that page got no picture.
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, page);
            assertNotNull(((ImageView) shown.getView()).getDrawable());
        }

        // The loop leaves the pager on index 3, so one back press must step to index 2 and its
        // caption rather than close the activity.
        onboarding.onBackPressed();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(onboarding.getString(captions[2]), caption.getText().toString());

        onboarding.findViewById(R.id.button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }
}
