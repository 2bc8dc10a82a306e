/*
 * Dagger subcomponent that injects FormCustomerFragment from FormCustomerFragmentModule; its
 * Builder is the AndroidInjector builder dagger-android uses to create it.
 */
package de.calrorix.merchant.modules.customers.form

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent(modules = arrayOf(FormCustomerFragmentModule::class))
interface FormCustomerFragmentSubComponent : AndroidInjector<FormCustomerFragment> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<FormCustomerFragment>()

}
