/*
 * Dagger subcomponent injecting an AppointmentEditFragment with the same module and builder shape
 * as CalendarCreateSubComponent.
 */
package de.calrorix.merchant.modules.appointments;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {AppointmentCreateModule.class})
public interface CalendarEditSubComponent extends AndroidInjector<AppointmentEditFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AppointmentEditFragment> {}
}
