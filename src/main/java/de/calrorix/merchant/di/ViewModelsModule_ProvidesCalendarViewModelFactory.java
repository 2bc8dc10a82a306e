package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.modules.calendar.CalendarViewModel;

import javax.inject.Provider;

/**
 * Passes a CalendarViewModel built by Dagger through ViewModelsModule.providesCalendarViewModel;
 * each get() asks the provider again.
 */
public final class ViewModelsModule_ProvidesCalendarViewModelFactory
    implements Factory<CalendarViewModel> {
  private final ViewModelsModule module;

  private final Provider<CalendarViewModel> viewModelProvider;

  public ViewModelsModule_ProvidesCalendarViewModelFactory(ViewModelsModule module,
      Provider<CalendarViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public CalendarViewModel get() {
    return providesCalendarViewModel(module, viewModelProvider.get());
  }

  public static ViewModelsModule_ProvidesCalendarViewModelFactory create(ViewModelsModule module,
      Provider<CalendarViewModel> viewModelProvider) {
    return new ViewModelsModule_ProvidesCalendarViewModelFactory(module, viewModelProvider);
  }

  public static CalendarViewModel providesCalendarViewModel(ViewModelsModule instance,
      CalendarViewModel viewModel) {
    return Preconditions.checkNotNull(instance.providesCalendarViewModel(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
