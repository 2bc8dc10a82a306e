/*
 * Dagger subcomponent that injects a CalendarFragment with bindings from CalendarModule. Its
 * Builder lets dagger.android create one per fragment instance.
 */
package de.calrorix.merchant.modules.calendar;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.calrorix.merchant.di.CalendarModule;

@Subcomponent(modules = CalendarModule.class)
public interface CalendarWeekSubComponent extends AndroidInjector<CalendarFragment> {

  @Subcomponent.Builder
  abstract class Builder extends AndroidInjector.Builder<CalendarFragment> {}
}
