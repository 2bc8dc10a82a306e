package de.calrorix.merchant.commons.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Concept for handling the view type in a recyclerview adapter
 */
interface ViewTypeDelegateAdapter {
    /**
     * One delegate handles exactly one view type, so items reaching onBindViewHolder belong to it.
     */
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType)
}
