/*
 * Helpers for PopupMenu: forcing item icons to show through reflection, and visiting every menu
 * item in index order.
 */
package de.calrorix.merchant.commons.extensions

import android.view.MenuItem
import android.widget.PopupMenu

fun PopupMenu.enableIcons() {
    try {
        val field = this.javaClass.getDeclaredField("mPopup")
        field.isAccessible = true
        val mPopup = field.get(this)
        val method = Class.forName("com.android.internal.view.menu.MenuPopupHelper")
            .getDeclaredMethod("setForceShowIcon", Boolean::class.java)
        method.isAccessible = true
        method.invoke(mPopup, true)

    } catch (e: Exception) {
        // Any reflection failure is only logged, and the menu then shows without icons.
        e.printStackTrace()
    }
}

inline fun PopupMenu.forEach(call: (item: MenuItem) -> Unit) {
    val menu = this.menu

    val size = menu.size()
    for (i in 0..size - 1) {
        call(menu.getItem(i))
    }
}
