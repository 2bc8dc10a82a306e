/*
 * Supplies the loading-indicator row. Each holder only inflates list_item_loading into the parent,
 * and binding does nothing because the row shows no item data.
 */
package de.calrorix.merchant.modules.customers.adapters.delegateadapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.calrorix.merchant.R
import de.calrorix.merchant.commons.adapters.ViewType
import de.calrorix.merchant.commons.adapters.ViewTypeDelegateAdapter
import de.calrorix.merchant.commons.extensions.inflate

internal class LoadingDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LoadingViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        // the loading row has nothing to bind
    }

    /**
     * Inflation happens in the constructor argument, so the view exists before the superclass
     * receives it.
     */
    internal class LoadingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(
            R.layout.list_item_loading
        )
    )
}
