/*
 * Turns the generic three-button stripe into accept (left), move (middle) and cancel (right)
 * buttons. In init it registers itself as its own StripeButtonsView callback. Through the getter
 * overrides it supplies icon color, icon size, padding and divider color. onFinishInflate assigns
 * icons and makes all three buttons visible. Each click is forwarded to a nullable lambda, which
 * OpenAppointmentDetailView sets in its setData.
 */
package de.calrorix.merchant.modules.openAppointments.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import de.calrorix.merchant.R
import de.calrorix.merchant.di.Injectable
import de.calrorix.merchant.iconfonts.ShoreFont

class OpenAppointmentStripeButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StripeButtonsView(context, attrs), StripeButtonsView.Callback, Injectable {

    private val PADDING_DP = 17
    private val DIVIDERS_COLOR = Color.BLACK
    /**
     * The icon color is resolved from resources once, at construction, and never refreshed
     * afterwards.
     */
    private val ICONS_COLOR = ContextCompat.getColor(context, R.color.color_text)
    private val ICON_SIZE = 16

    var onClickAccept: (() -> Unit)? = null
    var onClickMove: (() -> Unit)? = null
    var onClickCancel: (() -> Unit)? = null

    init {
        // Without this registration the base view would have no callback to call, and the three
        // click methods below would never fire.
        setCallback(this)
    }


    override fun getIconColor(): Int = ICONS_COLOR

    override fun getIconSize(): Int = ICON_SIZE

    override fun getPaddingDp(): Int = PADDING_DP

    override fun getDividerColor(): Int = DIVIDERS_COLOR


    override fun onFinishInflate() {
        // Buttons are set up only after the superclass has finished inflation, and each one gets
        // its icon before it is made visible.
        super.onFinishInflate()

        setupButton(buttonLeft, ShoreFont.Icon.sh_confirm)
        setButtonVisibility(buttonLeft, true)

        setupButton(buttonMiddle, ShoreFont.Icon.sh_forward)
        setButtonVisibility(buttonMiddle, true)

        setupButton(buttonRight, ShoreFont.Icon.sh_cancel)
        setButtonVisibility(buttonRight, true)
    }

    /**
     * StripeButtonsView Callbacks
     */
    override fun leftButtonClicked() {
        // The lambda is read at click time, so assigning it after inflation still works, and
        // leaving it null ignores the click.
        onClickAccept?.invoke()
    }

    override fun middleButtonClicked() {
        onClickMove?.invoke()
    }

    override fun rightButtonClicked() {
        onClickCancel?.invoke()
    }
}
