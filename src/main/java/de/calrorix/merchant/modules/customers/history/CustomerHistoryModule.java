/*
 * Dagger module whose nested Declarations module is included but declares no bindings.
 */
package de.calrorix.merchant.modules.customers.history;

import dagger.Module;

@Module(includes = CustomerHistoryModule.Declarations.class)
public class CustomerHistoryModule {
    @Module
    public interface Declarations {

    }
}
