/*
 * Dagger subcomponent that injects an AppointmentDetailFragment with extra bindings from
 * CalendarDetailModule; its Builder takes the fragment as the seed instance.
 */
package de.calrorix.merchant.modules.appointments;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.calrorix.merchant.di.CalendarDetailModule;

@Subcomponent(modules = {CalendarDetailModule.class})
public interface CalendarDetailSubComponent extends AndroidInjector<AppointmentDetailFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AppointmentDetailFragment> {
    }
}
