package de.calrorix.merchant.base.views;

import android.content.Context;
import android.view.View;

/**
 * View whose height always equals the width it is given, e.g. a colour swatch in a weighted row.
 */
public class SquareView extends View {

    public SquareView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both axes, so the height is measured under the width's
        // constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
