/*
 * Dagger module whose only included module, Declarations, declares no bindings.
 */
package de.calrorix.merchant.modules.customers.form

import dagger.Module

@Module(includes = arrayOf(FormCustomerFragmentModule.Declarations::class))
open class FormCustomerFragmentModule {

    @Module
    interface Declarations {

    }

}
