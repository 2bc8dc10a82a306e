/*
 * Dagger subcomponent with no modules of its own whose builder lets dagger-android inject a
 * CustomerAgendaActivity.
 */
package de.calrorix.merchant.modules.customers.agenda;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CustomerAgendaActivitySubComponent extends AndroidInjector<CustomerAgendaActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CustomerAgendaActivity> {
    }

}
