/*
 * Exposes CustomersViewModelImpl under the CustomersViewModel type by passing an implementation
 * from its provider through ViewModelsModule.providesCustomersViewModel. Each get() asks the
 * provider again, and the provider's scope decides whether the same implementation comes back.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModelImpl;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesCustomersViewModelFactory
    implements Factory<CustomersViewModel> {
  private final ViewModelsModule module;

  private final Provider<CustomersViewModelImpl> viewModelProvider;

  public ViewModelsModule_ProvidesCustomersViewModelFactory(ViewModelsModule module,
      Provider<CustomersViewModelImpl> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public CustomersViewModel get() {
    return providesCustomersViewModel(module, viewModelProvider.get());
  }

  public static ViewModelsModule_ProvidesCustomersViewModelFactory create(ViewModelsModule module,
      Provider<CustomersViewModelImpl> viewModelProvider) {
    return new ViewModelsModule_ProvidesCustomersViewModelFactory(module, viewModelProvider);
  }

  public static CustomersViewModel providesCustomersViewModel(ViewModelsModule instance,
      CustomersViewModelImpl viewModel) {
    // Rejects a null result with a NullPointerException carrying this message, so consumers of
    // get() can rely on a non-null view model.
    return Preconditions.checkNotNull(instance.providesCustomersViewModel(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
