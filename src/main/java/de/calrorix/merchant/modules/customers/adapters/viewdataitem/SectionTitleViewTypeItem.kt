/*
 * Holds a section header title for the list and reports SECTION_ROW as its view type.
 */
package de.calrorix.merchant.modules.customers.adapters.viewdataitem

import de.calrorix.merchant.commons.adapters.AdapterConstants
import de.calrorix.merchant.commons.adapters.ViewType

data class SectionTitleViewTypeItem(
    val title: String
) : ViewType {
    override fun getViewType(): Int {
        return AdapterConstants.SECTION_ROW
    }

}
