/*
 * Dagger subcomponent that injects a CustomerListRootFragment using the bindings from
 * CustomerListModule; its empty Builder is implemented by Dagger.
 */
package de.calrorix.merchant.modules.customers.list;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = CustomerListModule.class)
public interface CustomerListRootSubComponent extends AndroidInjector<CustomerListRootFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CustomerListRootFragment> {

    }
}
