/*
 * Dagger subcomponent that injects a CustomerHistoryFragment using CustomerHistoryModule. Its
 * Builder receives the fragment to inject.
 */
package de.calrorix.merchant.modules.customers.history;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {
        CustomerHistoryModule.class
})
public interface CustomerHistorySubComponent extends AndroidInjector<CustomerHistoryFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CustomerHistoryFragment> {
    }
}
