/*
 * An EditText that shows text but cannot be edited, focused or clicked. Every constructor calls
 * init, which removes the key listener, hides the cursor and turns off focus and clickability.
 */
package de.calrorix.merchant.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class NonEditableEditText extends EditText {

    public NonEditableEditText(Context context) {
        super(context);
        init();
    }

    public NonEditableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NonEditableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NonEditableEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Removing the key listener blocks typing, while setting text from code still works.
        setKeyListener(null);
        setClickable(false);
        setCursorVisible(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }
}
