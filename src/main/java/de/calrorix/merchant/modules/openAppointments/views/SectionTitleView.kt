package de.calrorix.merchant.modules.openAppointments.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * Title of a list section (the alternative appointments above their list); its text is set
 * through `text` and its alignment through [setTitleGravity].
 */
class SectionTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Aligns the text inside the view, not the view within its parent.
     */
    fun setTitleGravity(gravity: Int) {
        this.gravity = gravity
    }
}
