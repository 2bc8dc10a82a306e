/*
 * Acts as the passive view of a presenter. The fragment finds its views, hands itself to
 * presenter.create, and afterwards only forwards taps and the resume, pause and destroy events to
 * the presenter. The View methods fill in the toolbar title, header image and the two items, or
 * open the licence screen or the store listing. They touch fields assigned in onCreateView, so
 * they only work while the view exists.
 */
package de.calrorix.merchant.modules.controlcenter.home.narrow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.brivotra.android.libs.commons.util.AndroidUtil;
import com.brivotra.android.libs.commons.util.IntentUtil;

import de.calrorix.merchant.R;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.iconfonts.ShoreFont;
import de.calrorix.merchant.modules.controlcenter.about.AboutActivityIntentBuilder;
import de.calrorix.merchant.modules.controlcenter.components.ControlCenterItemView;

import javax.inject.Inject;

/**
 * Phone control center, opened from the drawer: a header picture, the app version (opens the
 * store) and about (opens the libraries and licences). The presenter fills it in create.
 */
public class ControlCenterNarrowFragment extends BaseFragment implements ControlCenterNarrowContract.View, Injectable {

    @Inject
    AnalyticsService analyticsService;
    @Inject
    ControlCenterNarrowContract.Presenter presenter;

    private Toolbar toolbar;
    private ImageView imageViewHeader;
    private ControlCenterItemView itemAppVersion;
    private ControlCenterItemView itemAbout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_control_center_narrow, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        imageViewHeader = view.findViewById(R.id.imageViewHeader);
        itemAppVersion = view.findViewById(R.id.itemAppVersion);
        itemAbout = view.findViewById(R.id.itemAbout);
        // Counted each time the view is created, including when this fragment comes back from the
        // back stack.
        analyticsService.trackClickControlCenter();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has assigned the view fields, so any View method called from
        // create finds them set.
        presenter.create(this);
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        // Taps only notify the presenter; the items open nothing themselves.
        itemAppVersion.setOnClickListener(v -> presenter.clickAppVersion());
        itemAbout.setOnClickListener(v -> presenter.clickAbout());
    }

    @Override
    public void setTitle() {
        toolbar.setTitle(R.string.drawer_control_center);
    }

    @Override
    public void loadHeaderImage(int image) {
        // image is a drawable resource id.
        imageViewHeader.setImageResource(image);
    }

    @Override
    public void initAbout(ShoreFont.Icon image, int title, int description) {
        itemAbout.setIcon(image);
        itemAbout.setTitleText(title);
        itemAbout.setDescriptionText(description);
    }

    @Override
    public void initAppVersion(ShoreFont.Icon image, int title, int description) {
        itemAppVersion.setIcon(image);
        // The title is a format that takes the version name, e.g. "Version 1.0".
        itemAppVersion.setTitleText(getString(title, AndroidUtil.getVersionName()));
        itemAppVersion.setDescriptionText(description);
    }

    @Override
    public void openAbout() {
        new AboutActivityIntentBuilder(this).startActivity();
    }

    @Override
    public void openAppInGooglePlay() {
        IntentUtil.launchGooglePlayApp(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with create in onViewCreated, so the presenter is created and destroyed once per
        // view rather than once per fragment.
        presenter.destroy();
    }
}
