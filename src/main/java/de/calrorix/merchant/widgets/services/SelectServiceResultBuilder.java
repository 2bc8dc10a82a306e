/*
 * Puts the id of one chosen service into the result bundle under the key that SelectServiceResult
 * reads. A null service throws NullPointerException.
 */
package de.calrorix.merchant.widgets.services;

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder;
import com.brivotra.api.domain.Service;

@SuppressWarnings("unused")
public class SelectServiceResultBuilder extends BaseArgumentsBuilder {

    public SelectServiceResultBuilder setSelectedServices(Service service) {
        bundle.putString(Extras.EXTRA_SELECTED_SERVICE, service.getId());
        return this;
    }

}
