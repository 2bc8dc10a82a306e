/*
 * Dagger subcomponent that injects a CustomerListNestedFragment using the bindings from
 * CustomerListModule; its empty Builder is implemented by Dagger.
 */
package de.calrorix.merchant.modules.customers.list;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = CustomerListModule.class)
public interface CustomerListNestedSubComponent extends AndroidInjector<CustomerListNestedFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CustomerListNestedFragment> {

    }
}
