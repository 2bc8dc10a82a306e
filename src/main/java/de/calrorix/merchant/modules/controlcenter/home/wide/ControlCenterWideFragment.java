/*
 * Shows the wide control-center screen for the signed-in account and carries out what its
 * presenter asks. onCreateView inflates the layout, binds the views and logs an analytics event.
 * onViewCreated then hands the fragment to the presenter, which fills every field through the View
 * methods, and only after that wires clicks and spinner selection back to the presenter.
 * Navigation methods start the splash, about, login or store screens. Lifecycle callbacks are
 * forwarded, so the presenter drops the view when the view is destroyed.
 */
package de.calrorix.merchant.modules.controlcenter.home.wide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivotra.android.libs.commons.util.AndroidUtil;
import com.brivotra.android.libs.commons.util.IntentUtil;

import de.calrorix.merchant.R;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.modules.controlcenter.about.AboutActivityIntentBuilder;
import de.calrorix.merchant.modules.login.LoginActivityIntentBuilder;
import de.calrorix.merchant.modules.onboarding.SplashActivityIntentBuilder;
import de.calrorix.merchant.util.PicassoUtil;
import de.calrorix.merchant.util.ShorePreferences;

import java.util.List;

import javax.inject.Inject;

public class ControlCenterWideFragment extends BaseFragment implements ControlCenterWideContract.View, Injectable {

    /**
     * Filled by ButterKnife.bind in onCreateView, so these fields are null before that call.
     */
    @BindView(R.id.imageViewAccountPhoto)
    ImageView imageViewAccountPhoto;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewDescription)
    TextView textViewDescription;
    @BindView(R.id.spinnerCurrentBranch)
    Spinner spinnerCurrentBranch;
    @BindView(R.id.textViewVersion)
    TextView textViewVersion;
    @BindView(R.id.textViewLibraries)
    TextView textViewLibraries;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Must be injected before onCreateView runs, because onCreateView already uses
     * analyticsService.
     */
    @Inject
    ControlCenterWideContract.Presenter presenter;
    @Inject
    AnalyticsService analyticsService;
    @Inject
    PicassoUtil picassoUtil;
    @Inject
    ShorePreferences shorePreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_control_center_wide, container, false);
        // Binding has to come before any use of the view fields, since presenter.create in
        // onViewCreated writes to them.
        ButterKnife.bind(this, view);
        analyticsService.trackClickControlCenter();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter fills all views from inside create, so the fields must already be bound,
        // and the listeners are attached only after the data is in place.
        presenter.create(this);

        textViewVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickAppVersion();
            }
        });

        textViewLibraries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickAboutLibraries();
            }
        });

        spinnerCurrentBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The Android Spinner can report its initial selection after layout, so this may
                // receive the current position once; the presenter's id comparison keeps that from
                // restarting anything.
                presenter.selectMerchant(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void setTitle() {
        toolbar.setTitle(R.string.drawer_account);
    }

    @Override
    public void loadHeaderImage() {
        // Picks the logo from the merchant stored as selected in preferences, not from a value
        // passed by the presenter.
        picassoUtil.setLogo(shorePreferences.selectedMerchant().get(), imageViewAccountPhoto);
    }

    @Override
    public void initName(String name) {
        textViewTitle.setText(name);
    }

    @Override
    public void initEmail(String email) {
        textViewDescription.setText(email);
    }

    @Override
    public void initBranches(List<String> merchantsNames, int indexOfSelectedMerchant) {
        // The closed spinner uses the app's own row layout, while the open list uses the
        // platform's stock drop-down item.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_control_center, merchantsNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCurrentBranch.setAdapter(dataAdapter);
        // A position of -1 from the presenter means no stored merchant matched the selected id.
        spinnerCurrentBranch.setSelection(indexOfSelectedMerchant);
    }

    @Override
    public void initAppVersion(int title) {
        String version = AndroidUtil.getVersionName();
        // title is a format string resource; getString(int, Object...) puts the current version
        // name into its format argument.
        textViewVersion.setText(getString(title, version));
    }

    @Override
    public void initAboutLibraries(int title) {
        textViewLibraries.setText(R.string.libraries);
    }

    @Override
    public void recreateActivity() {
        // Restarts through the splash screen and finishes this activity, so the screens are built
        // again after the selected merchant has changed.
        new SplashActivityIntentBuilder(getActivity()).startActivity();
        getActivity().finish();
    }

    @Override
    public void openAppInGooglePlay() {
        IntentUtil.launchGooglePlayApp(getContext());
    }

    @Override
    public void openAboutLibraries() {
        new AboutActivityIntentBuilder(this).startActivity();
    }

    @Override
    public void openLinkInBrowser(String link) {
        IntentUtil.openLinkInBrowser(getContext(), link);
    }

    @Override
    public void setMenu() {
        // Adds to the toolbar's existing menu, and each call appends another logout item, so it is
        // expected to run once per create.
        Menu menu = toolbar.getMenu();

        MenuItem itemLogout = menu.add(R.string.drawer_logout);
        itemLogout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                presenter.clickLogout();
                // Returning true marks the click as handled.
                return true;
            }
        }).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void startLoginActivity() {
        new LoginActivityIntentBuilder(this).startActivity();
        // Finishing the host activity removes it from the back stack, so back does not return to
        // this screen after logout.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded to keep the contract; the presenter's resume and pause do nothing.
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
        // Clears the presenter's view reference when the view hierarchy goes away, so the
        // presenter does not keep stale views.
        presenter.destroy();
    }

}
