/*
 * Dagger subcomponent that injects a CustomerDetailFragment using CustomerDetailModule, with a
 * Builder that takes the fragment instance through AndroidInjector.Builder.
 */
package de.calrorix.merchant.modules.customers.details;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = { CustomerDetailModule.class })
public interface CustomerDetailSubComponent extends AndroidInjector<CustomerDetailFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CustomerDetailFragment> {

    }

}
