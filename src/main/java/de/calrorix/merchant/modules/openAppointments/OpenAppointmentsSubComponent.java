/*
 * Dagger subcomponent that injects an OpenAppointmentsFragment using OpenAppointmentsModule's
 * bindings; Android injection builds it through the nested AndroidInjector Builder.
 */
package de.calrorix.merchant.modules.openAppointments;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.calrorix.merchant.modules.openAppointments.list.OpenAppointmentsFragment;

@Subcomponent(modules = {OpenAppointmentsModule.class})
public interface OpenAppointmentsSubComponent extends AndroidInjector<OpenAppointmentsFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OpenAppointmentsFragment> {
    }

}
