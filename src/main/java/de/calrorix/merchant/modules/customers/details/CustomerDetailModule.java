/*
 * A Dagger module with no bindings, listed by CustomerDetailSubComponent.
 */
package de.calrorix.merchant.modules.customers.details;

import dagger.Module;

@Module
abstract class CustomerDetailModule {
}
