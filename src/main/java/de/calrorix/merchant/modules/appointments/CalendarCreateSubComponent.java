/*
 * Dagger subcomponent that injects an AppointmentEditFragment using AppointmentCreateModule, which
 * declares no bindings of its own.
 */
package de.calrorix.merchant.modules.appointments;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {AppointmentCreateModule.class})
public interface CalendarCreateSubComponent extends AndroidInjector<AppointmentEditFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AppointmentEditFragment> {
    }
}
