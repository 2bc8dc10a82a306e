/*
 * Input side shared by view models: requesting Android permissions by name.
 */
package de.calrorix.merchant.modules.customers.viewmodel

import android.content.Context

interface ViewModelInput {

    fun requestPermissions(context: Context, vararg permissions: String)

}
