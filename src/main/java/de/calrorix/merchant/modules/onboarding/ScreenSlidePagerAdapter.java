/*
 * Feeds the onboarding pager one fragment per drawable in IMAGES. The page count is the array
 * length, so a new drawable adds a page with no other change. Each page receives its drawable id
 * through its arguments bundle. That lets the fragment manager restore it with the same picture.
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed state.
 */
package de.calrorix.merchant.modules.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import de.calrorix.merchant.R;

/**
 * The four onboarding pages, in the order OnboardingActivity captions them: intro, appointments,
 * messages, customers. Each page shows its picture.
 */
public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

    private static final int[] IMAGES = {
            R.drawable.onboarding_intro,
            R.drawable.onboarding_appointment,
            R.drawable.onboarding_message,
            R.drawable.onboarding_customer
    };

    public ScreenSlidePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions 0 to getCount() - 1. For example, position 2 yields
        // the page with onboarding_message.
        return PageFragment.newInstance(IMAGES[position]);
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    /**
     * One page; public with a no-argument constructor so the fragment manager can recreate it.
     */
    public static class PageFragment extends Fragment {
        private static final String ARG_IMAGE = "image";

        static PageFragment newInstance(int image) {
            Bundle arguments = new Bundle();
            arguments.putInt(ARG_IMAGE, image);
            PageFragment fragment = new PageFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView view = (ImageView) inflater.inflate(R.layout.fragment_onboarding_page, container, false);
            // requireArguments throws if the page was built without newInstance, because there is
            // then no bundle to read the drawable from.
            view.setImageResource(requireArguments().getInt(ARG_IMAGE));
            return view;
        }
    }
}
