/*
 * Creates and binds customer rows for a delegating RecyclerView adapter. Each new holder comes
 * from a fresh CustomerListRow that is given the shared callbacks and config. Binding fills the
 * holder from a CustomerViewTypeItem.
 */
package de.calrorix.merchant.modules.customers.adapters.delegateadapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.calrorix.merchant.commons.adapters.ViewType
import de.calrorix.merchant.commons.adapters.ViewTypeDelegateAdapter
import de.calrorix.merchant.modules.customers.adapters.CustomerListAdapterConfig
import de.calrorix.merchant.modules.customers.adapters.CustomerListRow
import de.calrorix.merchant.modules.customers.adapters.callbacks.CustomerCallbackSetup
import de.calrorix.merchant.modules.customers.adapters.viewdataitem.CustomerViewTypeItem

class CustomerDelegateAdapter(
    private val callbackSetup: CustomerCallbackSetup,
    private val adapterConfig: CustomerListAdapterConfig
) :
    ViewTypeDelegateAdapter {

    /**
     * The callbacks and config are copied into the row before its holder is made.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val customerListRow = CustomerListRow().apply {
            this.selectedCallback = callbackSetup.selectedCallback
            this.menuCallback = callbackSetup.menuCallback
            this.config = adapterConfig
        }
        return customerListRow.viewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        // Both casts throw ClassCastException if this adapter is registered for a view type other
        // than customer rows.
        val viewHolder = holder as CustomerListRow.CustomerListViewHolder
        viewHolder.bind(item as CustomerViewTypeItem)
        // This runs on every bind, so a recycled holder shows or hides its menu according to the
        // current config.
        viewHolder.toggleContextMenuVisibility(adapterConfig.shouldDisplayMenu)
    }
}
