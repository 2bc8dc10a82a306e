/*
 * An EmptyStateView preset for errors. After inflation it replaces the title, description, icon
 * and button label with the error strings, the empty-cup image and a try-again label.
 */
package de.calrorix.merchant.base.views;

import android.content.Context;
import android.util.AttributeSet;

import de.calrorix.merchant.R;

public class ErrorStateView extends EmptyStateView {

    public ErrorStateView(Context context) {
        super(context);
    }

    public ErrorStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ErrorStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        // Called after super.onFinishInflate, so these values override whatever the parent set
        // there.
        super.onFinishInflate();
        setTitleText(R.string.error_view_title);
        setDescriptionText(R.string.error_view_description);
        setIcon(R.drawable.image_empty_cup);
        setButtonText(R.string.try_again);
    }
}
