/*
 * Writes, under the shared Extras keys, the options that SelectServiceArguments reads into the
 * inherited bundle. Each setter returns this so calls can be chained.
 */
package de.calrorix.merchant.widgets.services;

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder;
import com.brivotra.api.domain.Service;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceArgumentsBuilder extends BaseArgumentsBuilder {

    public SelectServiceArgumentsBuilder setSelectedService(String serviceId) {
        bundle.putString(Extras.EXTRA_SELECTED_SERVICE, serviceId);
        return this;
    }

    /**
     * Only ids are stored, so the reader gets strings rather than Service objects. For example,
     * two services become a list of their two ids. A null list throws NullPointerException.
     */
    public SelectServiceArgumentsBuilder setDisabledServices(List<Service> disabledServices) {
        ArrayList<String> disabled = new ArrayList<>();
        for (Service service : disabledServices) {
            disabled.add(service.getId());
        }
        bundle.putStringArrayList(Extras.EXTRA_DISABLED_SERVICES, disabled);
        return this;
    }

}
