/*
 * Reads the launch options of the service selection from a Bundle: the id of the preselected
 * service, the ids of disabled services, and whether only a single service may be chosen. The
 * getters return whatever read stored.
 */
package de.calrorix.merchant.widgets.services;

import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseArguments;

import java.util.List;

class SelectServiceArguments extends BaseArguments {

    private String selectedService;
    private boolean singleSelection;
    private List<String> disabledServices;

    public SelectServiceArguments(Bundle bundle) {
        super(bundle);
    }

    @Override
    public void read(Bundle extras) {
        selectedService = extras.getString(Extras.EXTRA_SELECTED_SERVICE);
        disabledServices = extras.getStringArrayList(Extras.EXTRA_DISABLED_SERVICES);
        // Falls back to false when the key is absent. The two lookups above return null when their
        // keys are missing.
        singleSelection = extras.getBoolean(Extras.EXTRA_SINGLE_SELECTION, false);
    }

    @Override
    protected void validate(Bundle bundle) {
        //nothing to do
    }

    public String getSelectedService() {
        return selectedService;
    }

    public boolean isSingleSelection() {
        return singleSelection;
    }

    public List<String> getDisabledServices() {
        return disabledServices;
    }

}
