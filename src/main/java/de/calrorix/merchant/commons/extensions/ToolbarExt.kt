/*
 * Inflates the customer-creation menu into a toolbar, wires its accept item to a save callback,
 * and gives the item a 20dp confirm icon tinted with the text color.
 */
@file:JvmName("ToolbarExt")

package de.calrorix.merchant.commons.extensions

import androidx.appcompat.widget.Toolbar
import com.mikepenz.iconics.IconicsDrawable
import de.calrorix.merchant.R
import de.calrorix.merchant.iconfonts.ShoreFont

fun Toolbar.createConfirmationBar(saveClicked: () -> Unit): Toolbar {
    inflateMenu(R.menu.create_customer_menu)
    menu.findItem(R.id.action_accept).also {
        it.setOnMenuItemClickListener { _ ->
            saveClicked()
            // Returning true marks the click as handled.
            return@setOnMenuItemClickListener true
        }

        it.icon = IconicsDrawable(context)
            .icon(ShoreFont.Icon.sh_confirm)
            .colorRes(R.color.color_text)
            .sizeDp(20)
    }
    return this
}
