/*
 * Shows the onboarding pages in a ViewPager with a circle indicator and a caption that follows the
 * selected page. onCreate binds the views, sets a gradient background, attaches
 * ScreenSlidePagerAdapter and registers this activity as page listener before filling the first
 * caption. Back steps to the previous page until the first one, and the button leaves for the
 * login screen.
 */
package de.calrorix.merchant.modules.onboarding;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.activities.BaseActivity;
import de.calrorix.merchant.commons.GradientBackgroundDrawable;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.modules.login.LoginActivityIntentBuilder;
import de.calrorix.merchant.util.PicassoUtil;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

public class OnboardingActivity extends BaseActivity implements ViewPager.OnPageChangeListener, Injectable {

    @Inject PicassoUtil picassoUtil;

    @BindView(R.id.textview) TextView textView;
    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.button) TextView button;
    @BindView(R.id.indicator) CircleIndicator viewPagerIndicator;
    @BindView(R.id.imageViewBackground) ImageView imageViewBackground;

    private PagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        // ButterKnife.bind must follow setContentView, because the views are looked up in the
        // inflated layout; every @BindView field is null until this call.
        ButterKnife.bind(this);

        imageViewBackground.setBackground(new GradientBackgroundDrawable());

        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());

        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);
        viewPagerIndicator.setViewPager(pager);

        // The caption for the page shown at start is set here directly rather than left to
        // onPageSelected.
        setTextForPage(pager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            // On any later page, Back moves one page left instead of closing; for example, from
            // page 2 it goes to page 1.
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    @OnClick(R.id.button)
    public void buttonPressed() {
        redirectToLogin();
    }

    private void redirectToLogin() {
        // redirect
        new LoginActivityIntentBuilder(OnboardingActivity.this).startActivity();
        // finish removes onboarding from the back stack, so Back on the login screen does not
        // return here.
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setTextForPage(position);
    }

    private void setTextForPage(int position) {
        switch (position) {
            // default falls into case 0, so any position outside 0 to 3 shows the intro text; for
            // example, a fifth page at position 4 would reuse it.
            default:
            case 0: textView.setText(R.string.onboarding_intro_text); break;
            case 1: textView.setText(R.string.onboarding_appointment_text); break;
            case 2: textView.setText(R.string.onboarding_message_text); break;
            case 3: textView.setText(R.string.onboarding_customer_text); break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
