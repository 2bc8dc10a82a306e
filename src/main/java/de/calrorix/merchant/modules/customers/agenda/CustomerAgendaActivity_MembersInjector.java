/*
 * Dagger members injector that fills the injection fields of CustomerAgendaActivity from a single
 * DispatchingAndroidInjector provider. injectMembers first sets the androidInjector field
 * inherited from DaggerAppCompatActivity, then the activity's own dispatchingAndroidInjector
 * field. The provider is called once per field, so whether both fields get the same instance
 * depends on how the provider is scoped.
 */
package de.calrorix.merchant.modules.customers.agenda;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class CustomerAgendaActivity_MembersInjector implements MembersInjector<CustomerAgendaActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorAndDispatchingAndroidInjectorProvider;

  public CustomerAgendaActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorAndDispatchingAndroidInjectorProvider) {
    this.androidInjectorAndDispatchingAndroidInjectorProvider = androidInjectorAndDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CustomerAgendaActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorAndDispatchingAndroidInjectorProvider) {
    return new CustomerAgendaActivity_MembersInjector(androidInjectorAndDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CustomerAgendaActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorAndDispatchingAndroidInjectorProvider.get());
    injectDispatchingAndroidInjector(instance, androidInjectorAndDispatchingAndroidInjectorProvider.get());
  }

  /**
   * Assigns the field directly, so dispatchingAndroidInjector has to stay visible to this package.
   */
  public static void injectDispatchingAndroidInjector(CustomerAgendaActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
