/*
 * A RelativeLayout that infers soft-keyboard visibility from measure passes. It compares the
 * height offered in the new measure spec with its current height and notifies the registered
 * IKeyboardChanged listeners. Listeners sit in a plain list that keeps duplicates, and they are
 * called in registration order on each qualifying measure pass.
 */
package de.calrorix.merchant.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class KeyboardDetectorViewGroup extends RelativeLayout {

    private ArrayList<IKeyboardChanged> keyboardListener = new ArrayList<>();

    public interface IKeyboardChanged {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public void addKeyboardStateChangedListener(IKeyboardChanged listener) {
        keyboardListener.add(listener);
    }

    public void removeKeyboardStateChangedListener(IKeyboardChanged listener) {
        keyboardListener.remove(listener);
    }

    public KeyboardDetectorViewGroup(Context context) {
        super(context);
    }

    public KeyboardDetectorViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardDetectorViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
        final int actualHeight = getHeight();

        final int diff = actualHeight - proposedheight;

        // Any shrink counts as the keyboard being shown, even 1 pixel, and the notice fires on
        // every such pass, so listeners may hear it repeatedly.
        if (actualHeight > proposedheight) {
            notifyKeyboardShown();
        } else if (actualHeight < proposedheight) {
            // Growth must exceed 150 pixels to count as hidden: 1000 to 1200 (diff -200) notifies,
            // but 1000 to 1100 does not. On the first measure getHeight is 0, so any offered
            // height above 150 reports hidden.
            if (-diff > 150)
                notifyKeyboardHidden();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void notifyKeyboardHidden() {
        for (IKeyboardChanged listener : keyboardListener) {
            listener.onKeyboardHidden();
        }
    }

    private void notifyKeyboardShown() {
        for (IKeyboardChanged listener : keyboardListener) {
            listener.onKeyboardShown();
        }
    }
}
