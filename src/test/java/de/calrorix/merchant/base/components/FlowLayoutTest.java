/*
 * Measures and lays out a FlowLayout of fixed-size children, then reads where each one landed:
 * first under a width of at most 100, then with unbounded width. child() adds a view with an exact
 * size and left margin. layOut() measures and then lays out at the measured size, which must
 * happen before positions can be read.
 */
package de.calrorix.merchant.base.components;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The customer tags flow from line to line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowLayoutTest {

    private final FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication());

    private View child(int width, int height, int leftMargin) {
        View view = new View(layout.getContext());
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(width, height);
        params.leftMargin = leftMargin;
        layout.addView(view, params);
        return view;
    }

    private void layOut(int widthSpec) {
        layout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
    }

    @Test
    public void breaksTheLineWhereTheNextChildWithItsMarginsDoesNotFit() {
        View a = child(40, 10, 0);
        View b = child(40, 20, 0);
        // A GONE child takes no space: the second line is 10 high, not 50, as the total height
        // below shows.
        child(50, 50, 0).setVisibility(View.GONE);
        View c = child(30, 10, 5);
        View wide = child(120, 15, 0);

        layOut(MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));

        assertEquals(0, a.getLeft());
        assertEquals(40, b.getLeft());
        assertEquals(0, b.getTop());
        // 80 + 5 + 30 > 100: the next line starts below the tallest child of the first one.
        assertEquals(5, c.getLeft());
        assertEquals(20, c.getTop());
        // A child wider than the line takes a line of its own.
        assertEquals(0, wide.getLeft());
        // The third line starts at 30, the first line's 20 plus the second line's 10.
        assertEquals(30, wide.getTop());
        assertEquals(20 + 10 + 15, layout.getMeasuredHeight());
        // The width is capped at the spec's 100 although the wide child measures 120.
        assertEquals(100, layout.getMeasuredWidth());
    }

    @Test
    public void unboundedWidthKeepsOneLine() {
        child(40, 10, 0);
        View b = child(400, 20, 0);

        layOut(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        assertEquals(40, b.getLeft());
        // Without a width bound both children share one line: 40 + 400.
        assertEquals(440, layout.getMeasuredWidth());
        assertEquals(20, layout.getMeasuredHeight());
    }
}
