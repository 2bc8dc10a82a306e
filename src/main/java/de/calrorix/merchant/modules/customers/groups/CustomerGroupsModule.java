/*
 * Declares an empty Dagger module that adds no bindings of its own.
 */
package de.calrorix.merchant.modules.customers.groups;

import dagger.Module;

@Module
public abstract class CustomerGroupsModule {
}
