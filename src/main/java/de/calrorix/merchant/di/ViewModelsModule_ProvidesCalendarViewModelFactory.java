/*
 * Connects ViewModelsModule to Dagger's Factory contract for CalendarViewModel. The instance path
 * (create, then get) and the static providesCalendarViewModel path both end in the same module
 * call. They differ only in whether the application is read from a Provider or passed in directly.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.modules.calendar.CalendarViewModel;

import javax.inject.Provider;

/**
 * Builds a CalendarViewModel through ViewModelsModule.providesCalendarViewModel from the
 * application; each get() builds a new one.
 */
public final class ViewModelsModule_ProvidesCalendarViewModelFactory
    implements Factory<CalendarViewModel> {
  private final ViewModelsModule module;

  private final Provider<MerchantApplication> applicationProvider;

  public ViewModelsModule_ProvidesCalendarViewModelFactory(ViewModelsModule module,
      Provider<MerchantApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CalendarViewModel get() {
    // The application is read from the provider on each get() rather than held in a field, so
    // every call sees whatever that provider returns at that moment.
    return providesCalendarViewModel(module, applicationProvider.get());
  }

  public static ViewModelsModule_ProvidesCalendarViewModelFactory create(ViewModelsModule module,
      Provider<MerchantApplication> applicationProvider) {
    return new ViewModelsModule_ProvidesCalendarViewModelFactory(module, applicationProvider);
  }

  public static CalendarViewModel providesCalendarViewModel(ViewModelsModule instance,
      MerchantApplication application) {
    return Preconditions.checkNotNull(instance.providesCalendarViewModel(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
