/*
 * Dagger subcomponent that injects a CustomerSelectFragment using the bindings of
 * CustomerListModule. Its Builder is the AndroidInjector builder that Dagger's Android support
 * uses to create one injector for each fragment.
 */
package de.calrorix.merchant.modules.customers.select;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.calrorix.merchant.modules.customers.list.CustomerListModule;

@Subcomponent(modules = {CustomerListModule.class})
public interface CustomerSelectSubComponent extends AndroidInjector<CustomerSelectFragment> {

  @Subcomponent.Builder
  abstract class Builder extends AndroidInjector.Builder<CustomerSelectFragment> {

  }
}
