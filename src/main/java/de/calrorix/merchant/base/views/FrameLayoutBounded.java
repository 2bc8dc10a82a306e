package de.calrorix.merchant.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import de.calrorix.merchant.R;

/**
 * FrameLayout that limits its measured width and height to optional maximum values.
 */
public class FrameLayoutBounded extends FrameLayout {

    /**
     * -1 means no limit; the bounds below apply only to non-negative values.
     */
    private int mMaxWidth = -1;
    private int mMaxHeight = -1;

    public FrameLayoutBounded(Context context) {
        this(context, null);
    }

    public FrameLayoutBounded(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameLayoutBounded(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray mTypedArray = context.obtainStyledAttributes(
                attrs, R.styleable.FrameLayoutBounded, defStyle, 0);

        mMaxWidth = mTypedArray.getDimensionPixelSize(R.styleable.FrameLayoutBounded_bounded_width, -1);
        mMaxHeight = mTypedArray.getDimensionPixelSize(R.styleable.FrameLayoutBounded_bounded_height, -1);

        mTypedArray.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Copies of the specs that get replaced by the clamped sizes when a maximum applies.
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;


        int maxWidth = 0;
        int maxHeight = 0;

        // Check if we need to expand in width and/or height.
        boolean expandInWidth = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean expandInHeight = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;

        // Set MaxWidth and MaxHeight if we don't need to expand in width/height
        if (!expandInWidth) {
            // With a fixed or match_parent size, the size offered by the parent serves as the
            // content size checked against the limit.
            maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (!expandInHeight) {
            maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        // Find max height and width from children if need to expand in width/height
        if (expandInWidth || expandInHeight) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Children are measured with the unclamped specs here, and super.onMeasure
                // measures them again with the final specs.
                measureChild(child, widthSpec, heightSpec);

                // This cast assumes child layout params are MarginLayoutParams, which FrameLayout
                // children normally have.
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                if (expandInWidth) {
                    int width = lp.leftMargin + lp.rightMargin;
                    // For example, a child 200 px wide with 8 px margins on each side needs 216
                    // px.
                    maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + width);
                }

                if (expandInHeight) {
                    int height = lp.topMargin + lp.bottomMargin;
                    maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + height);
                }
            }
        }

        // If we need to apply max width
        if (mMaxWidth > -1 && mMaxWidth < maxWidth) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            // Only the size is clamped; the parent's mode is kept, so an UNSPECIFIED spec stays
            // unspecified.
            widthSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, mode);
        }

        // If we need to apply max height
        if (mMaxHeight > -1 && mMaxHeight < maxHeight) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, mode);
        }

        super.onMeasure(widthSpec, heightSpec);
    }

}
