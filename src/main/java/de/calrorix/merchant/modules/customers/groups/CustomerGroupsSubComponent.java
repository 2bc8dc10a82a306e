/*
 * Dagger subcomponent that injects a CustomerGroupsFragment. Its Builder takes the fragment
 * instance, and it lists no modules of its own.
 */
package de.calrorix.merchant.modules.customers.groups;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CustomerGroupsSubComponent extends AndroidInjector<CustomerGroupsFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CustomerGroupsFragment> {
    }
}
