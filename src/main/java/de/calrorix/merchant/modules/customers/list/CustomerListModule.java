/*
 * Module whose only include is an empty Declarations interface, so it contributes no bindings.
 */
package de.calrorix.merchant.modules.customers.list;

@dagger.Module(includes = CustomerListModule.Declarations.class)
public class CustomerListModule {

    @dagger.Module
    public interface Declarations {
    }
}
