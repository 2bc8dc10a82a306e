/*
 * Sets the fragment's presenter field from a provider whenever the fragment is injected.
 */
package de.calrorix.merchant.modules.employees;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmployeesListFragment_MembersInjector implements MembersInjector<EmployeesListFragment> {
  private final Provider<EmployeesContract.Presenter> presenterProvider;

  public EmployeesListFragment_MembersInjector(Provider<EmployeesContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmployeesListFragment> create(
      Provider<EmployeesContract.Presenter> presenterProvider) {
    return new EmployeesListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmployeesListFragment instance) {
    // A presenter is asked from the provider on each injection, so whether fragments share one
    // depends on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      EmployeesListFragment instance, EmployeesContract.Presenter presenter) {
    // Assigns the field directly, which needs the fragment's presenter field to be visible within
    // this package.
    instance.presenter = presenter;
  }
}
