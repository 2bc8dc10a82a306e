/*
 * Renders section header rows. onCreateViewHolder inflates list_item_section, and onBindViewHolder
 * casts the holder and item and copies the item's title into the header's text view.
 */
package de.calrorix.merchant.modules.customers.adapters.delegateadapter

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.calrorix.merchant.R
import de.calrorix.merchant.commons.adapters.ViewType
import de.calrorix.merchant.commons.adapters.ViewTypeDelegateAdapter
import de.calrorix.merchant.commons.extensions.inflate
import de.calrorix.merchant.modules.customers.adapters.viewdataitem.SectionTitleViewTypeItem

class SectionDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SectionViewHolder(parent)
    }

    /**
     * Throws ClassCastException if it is handed a holder or item that is not a section row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as SectionViewHolder).bind(item as SectionTitleViewTypeItem)
    }

    internal class SectionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(
            R.layout.list_item_section
        )
    ) {
        /**
         * Looked up once per holder, so repeated binds of a recycled row skip findViewById.
         */
        private val textViewTitle: TextView = itemView.findViewById(R.id.textViewTitle)

        fun bind(item: SectionTitleViewTypeItem) {
            textViewTitle.text = item.title
        }
    }
}
