/*
 * Extension helpers for inflating layouts into a ViewGroup and visiting its direct children in
 * index order.
 */
package de.calrorix.merchant.commons.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * By default the view is returned without being added to this group, but it still uses this
 * group's layout params.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
        LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun ViewGroup.forEach(call: (View) -> Unit) {
    for (index in 0 until childCount) {
        call.invoke(getChildAt(index))
    }
}
