/*
 * Builds a LinearLayout that, once inflated from XML, inflates the loading layout into itself,
 * keeps its description TextView and paints the primary background colour. The text is then set
 * from a string resource or a plain string.
 */
package de.calrorix.merchant.base.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import de.calrorix.merchant.R
import de.calrorix.merchant.commons.extensions.inflate

/**
 * Containing a simple loading text information.
 */
class LoadingStateView(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    /**
     * Set only in onFinishInflate, so a view created in code has no TextView, and
     * setDescriptionText then throws.
     */
    lateinit var descriptionTextView: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()

        descriptionTextView =
            inflate(R.layout.view_loading_state, true).findViewById(R.id.description)
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.color_primary_background
            )
        )
    }

    fun setDescriptionText(@StringRes resId: Int) {
        descriptionTextView.setText(resId)
    }

    fun setDescriptionText(text: String) {
        descriptionTextView.text = text
    }
}
