/*
 * Draws a one-dp line in the divider colour along the top edge of each attached child of a
 * RecyclerView, on top of the item views. Colour and height are resolved once in the constructor,
 * and the single ColorDrawable is given new bounds and redrawn for each child.
 */
package de.calrorix.merchant.base.adapters.recycler.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.libs.commons.util.ViewUtil;

import de.calrorix.merchant.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private ColorDrawable divider;
    private final int height;
    private final int color;

    public SimpleDividerItemDecoration(Context context){
        this.color = ContextCompat.getColor(context, R.color.color_divider);
        this.height = ViewUtil.dpToPixels(context, 1);
        this.divider = new ColorDrawable(color);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding 0.5 before the int cast rounds a non-negative translation to the nearest
            // pixel, so 2.6 becomes 3, and the line moves with items animated vertically.
            int translationY = (int) (child.getTranslationY() + 0.5f);
            int top = child.getTop() - params.topMargin + translationY;
            int bottom = top + height;

            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(c);
        }
    }
}
