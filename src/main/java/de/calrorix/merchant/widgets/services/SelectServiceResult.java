/*
 * Reads back the id of the service that the selection returned. It uses the same key under which
 * the argument builder stores the preselected service.
 */
package de.calrorix.merchant.widgets.services;

import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseArguments;

public class SelectServiceResult extends BaseArguments {

    private String selectedService;

    public SelectServiceResult(Bundle bundle) {
        super(bundle);
    }

    @Override
    public void read(Bundle extras) {
        // Null when the key is absent.
        selectedService = extras.getString(Extras.EXTRA_SELECTED_SERVICE);
    }

    @Override
    protected void validate(Bundle bundle) {
        //nothing to do
    }

    public String getSelectedService() {
        return selectedService;
    }

}
