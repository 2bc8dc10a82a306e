/*
 * Builds one drawer row from a layout and gives its badge a rounded, filled background once, in
 * init. Callers set the name and icon from resources, then drive the badge through setBadgeCount
 * or markBadge. Both methods record badgeCounter and pass text to showBadge, which hides the badge
 * for null and shows it for any other text.
 */
package de.calrorix.merchant.modules.dashboard.navigation

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.brivotra.android.libs.commons.util.ViewUtil
import com.mikepenz.iconics.IconicsDrawable

import de.calrorix.merchant.R
import de.calrorix.merchant.iconfonts.ShoreFont

/**
 * One entry of the navigation drawer: icon, name and a badge that shows either a count or, when
 * only marked, an empty dot.
 */
class DrawerButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * What the badge stands for: the count last set, 1 while marked, 0 when hidden.
     */
    var badgeCounter = 0
        private set

    private val badge: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Inflating must come first, because the badge and the other child views exist only once
        // the layout is attached to this view.
        inflate(context, R.layout.view_drawer_button, this)
        badge = findViewById(R.id.badge)
        badge.background = GradientDrawable().apply {
            // The corner radius is 10dp converted to pixels, so the rounding looks the same at any
            // screen density.
            cornerRadius = ViewUtil.dpToPixels(context, 10).toFloat()
            setColor(ContextCompat.getColor(context, R.color.turquoise))
        }
    }

    fun setName(@StringRes name: Int) {
        findViewById<TextView>(R.id.textViewTitle).setText(name)
    }

    fun setIcon(icon: ShoreFont.Icon) {
        findViewById<ImageView>(R.id.icon)
            .setImageDrawable(IconicsDrawable(context, icon).colorRes(R.color.color_text).sizeDp(20))
    }

    fun setBadgeCount(count: Int) {
        badgeCounter = count
        // A count of zero or less hides the badge, yet badgeCounter still keeps the value passed
        // in, for example -2.
        showBadge(if (count > 0) count.toString() else null)
    }

    fun markBadge(marked: Boolean) {
        badgeCounter = if (marked) 1 else 0
        // A marked badge gets text without digits, so showBadge keeps it visible as a bare
        // coloured shape; unmarking passes null and hides it.
        showBadge(if (marked) "" else null)
    }

    private fun showBadge(text: String?) {
        badge.text = text
        // GONE rather than INVISIBLE, so a hidden badge takes no room in the row.
        badge.visibility = if (text == null) GONE else VISIBLE
    }
}
