/*
 * Dagger subcomponent that injects PopulateCustomerFragment using bindings from
 * CustomerDetailModule, created through dagger-android's injector builder.
 */
package de.calrorix.merchant.modules.customers.details;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = CustomerDetailModule.class)
public interface CustomerDetailContentSubComponent extends AndroidInjector<PopulateCustomerFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<PopulateCustomerFragment> {}

}
