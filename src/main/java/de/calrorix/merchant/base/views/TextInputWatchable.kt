/*
 * Builds a TextInputEditText that registers itself as its own TextWatcher and passes the full text
 * after every change to an optional callback. The other watcher methods add no behaviour.
 */
package de.calrorix.merchant.base.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Additional [TextWatcher] callback functions from [TextInputEditText]
 */
class TextInputWatchable  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TextInputEditText(context, attrs, defStyleAttr), TextWatcher {

    /**
     * When null, text changes are ignored.
     */
    var afterEditText: ((String) -> Unit)? = null

    /**
     * Runs after the superclass constructor, so text applied from XML attributes during
     * construction is not reported.
     */
    init {
        addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable arrives as the string "null", since Kotlin's toString on null yields
        // that.
        afterEditText?.invoke(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }
}
