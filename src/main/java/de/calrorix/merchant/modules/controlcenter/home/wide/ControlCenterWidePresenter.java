/*
 * Drives the wide control-center view from stored preferences. create takes a snapshot of the
 * merchant list, then pushes the title, email, name, logo, branch spinner, info rows and menu into
 * the view in that order. Later spinner positions index into that same snapshot. Picking a
 * different merchant saves it and asks the view to restart; logout calls the user service before
 * the login screen opens.
 */
package de.calrorix.merchant.modules.controlcenter.home.wide;

import android.util.Log;

import com.brivotra.api.domain.Merchant;

import de.calrorix.merchant.R;
import de.calrorix.merchant.app.UserService;
import de.calrorix.merchant.util.ShorePreferences;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ControlCenterWidePresenter implements ControlCenterWideContract.Presenter {
    @Inject
    ShorePreferences shorePreferences;
    @Inject
    UserService userService;

    private ControlCenterWideContract.View view;
    /**
     * Snapshot taken in create; spinner positions refer to this list, so it must not change while
     * the view is shown.
     */
    private List<Merchant> merchants;

    @Inject
    public ControlCenterWidePresenter() {
    }

    @Override
    public void create(ControlCenterWideContract.View view) {
        // Loaded before any view call, because initBranches and indexOfSelectedMerchantInList both
        // read it.
        merchants = shorePreferences.merchants().get();
        this.view = view;
        this.view.setTitle();
        this.view.initEmail(getEmail());
        this.view.initName(getName());
        this.view.loadHeaderImage();
        this.view.initBranches(getMerchantNames(), indexOfSelectedMerchantInList());
        this.view.initAppVersion(R.string.version);
        this.view.initAboutLibraries(R.string.libraries);
        this.view.setMenu();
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
    public void clickAppVersion() {
        view.openAppInGooglePlay();
    }

    @Override
    public void clickAboutLibraries() {
        view.openAboutLibraries();
    }

    /**
     * Maps merchants to names in list order, so spinner position i matches merchants.get(i).
     */
    ArrayList<String> getMerchantNames() {
        ArrayList<String> list = new ArrayList<>();
        for (Merchant merchant : merchants) {
            list.add(merchant.getName());
        }
        return list;
    }

    @Override
    public void selectMerchant(int position) {
        String selectedMerchantUuid = shorePreferences.selectedMerchantUuid().get();
        Merchant selectedMerchant = merchants.get(position);
        // Choosing the merchant that is already selected, such as the spinner's initial report,
        // does nothing; only a different id saves the choice and triggers a restart.
        if (!selectedMerchant.getId().equals(selectedMerchantUuid)) {
            shorePreferences.setSelectedMerchant(selectedMerchant);
            view.recreateActivity();
        }
    }

    String getName() {
        Log.i("AAAaaaa", shorePreferences.merchantAccount().get().getId());

        return shorePreferences.name().get();
    }

    String getEmail() {
        return shorePreferences.email().get();
    }

    int indexOfSelectedMerchantInList() {
        String selectedMerchantUuid = shorePreferences.selectedMerchantUuid().get();
        // Linear search by id: with ids [a, b, c] and b selected it returns 1, and with no match
        // it returns -1.
        for (int i = 0; i < merchants.size(); i++) {
            if (merchants.get(i).getId().equals(selectedMerchantUuid)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void clickLogout() {
        userService.logout();
        view.startLoginActivity();
    }
}
