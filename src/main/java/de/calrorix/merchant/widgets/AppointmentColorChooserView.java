/*
 * Builds a horizontal row of equally wide color swatches from the appointment_colors string array
 * once the layout is inflated, and tracks which one is selected. Each swatch gets a
 * ColorViewHolder that handles its own clicks. All holders share the outer selectedView field, so
 * selecting one clears the previous one. A user tap notifies the Callback and sets
 * colorChangedManually, after which programmatic selectColor calls are ignored. The selection is
 * shown through each swatch's selected state, which switches between two oval drawables.
 */
package de.calrorix.merchant.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.brivotra.android.libs.commons.util.ViewUtil;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.views.SquareView;

import java.util.ArrayList;
import java.util.List;

public class AppointmentColorChooserView extends LinearLayout {

    /**
     * Index into appointment_colors used at inflate time and whenever selectColor finds no match;
     * the array must hold at least five entries.
     */
    public static final int DEFAULT_SELECTED_COLOR_POSITION = 4;
    private AppointmentColorChooserView.Callback callback;

    public interface Callback {
        void onSelectColor(final String colorHex);
    }

    public AppointmentColorChooserView(Context context) {
        super(context);
    }

    public AppointmentColorChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppointmentColorChooserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AppointmentColorChooserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setOrientation(LinearLayout.HORIZONTAL);
        // Children are built here rather than in the constructors, so swatches and the default
        // selection exist only after inflation; getSelectedColorHex depends on that.
        setupChildren();
    }

    private void setupChildren() {
        final String[] colors = getResources().getStringArray(R.array.appointment_colors);
        for(int i = 0; i < colors.length; i++) {
            setupChild(colors[i]);
        }

        selectDefaultPosition();
    }

    private void selectDefaultPosition() {
        selectPosition(DEFAULT_SELECTED_COLOR_POSITION);
    }

    private void selectPosition(int position) {
        // Passes false, so the initial or fallback selection never reaches the callback.
        colorViews.get(position).select(false);
    }

    private void setupChild(final String colorHex) {
        final View view = new SquareView(getContext());
        view.setBackgroundDrawable(buildStateDrawable(Color.parseColor(colorHex)));

        // Zero width with weight 1 splits the row evenly between all swatches, with 4dp of margin
        // on each side.
        final LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.leftMargin = params.rightMargin = ViewUtil.dpToPixels(getContext(), 4);
        view.setLayoutParams(params);

        // Holders are stored in array order, so list positions match the indices of
        // appointment_colors and DEFAULT_SELECTED_COLOR_POSITION.
        colorViews.add(new ColorViewHolder(view, colorHex));

        addView(view);
    }

    public String getSelectedColorHex() {
        // Returns the hex string exactly as written in the resource array; it is valid only after
        // inflation has selected a swatch.
        return selectedView.getColorHex();
    }

    private class ColorViewHolder implements View.OnClickListener {

        String colorHex;
        View view;

        ColorViewHolder(final View view, final String colorHex) {
            this.view = view;
            this.colorHex = colorHex;

            view.setOnClickListener(this);
        }

        String getColorHex() {
            return colorHex;
        }

        View getView() {
            return view;
        }

        @Override
        public void onClick(View v) {
            // The flag is never cleared, so once the user has tapped, their choice wins over any
            // later selectColor call.
            colorChangedManually = true;
            select(true);
        }

        public void select(boolean doCallback) {
            // The previously selected view is unselected first, so at most one swatch is ever in
            // the selected state.
            if(selectedView != null) {
                selectedView.getView().setSelected(false);
            }

            view.setSelected(true);
            selectedView = this;

            if(callback != null && doCallback) {
                callback.onSelectColor(colorHex);
            }
        }

        public boolean isColorEqual(String colorHex) {
            return this.colorHex.equalsIgnoreCase(colorHex);
        }
    }

    private Drawable buildStateDrawable(int color) {
        final StateListDrawable drawable = new StateListDrawable();
        // The selected state is added before the wildcard because StateListDrawable uses the first
        // matching entry; in the other order the wildcard would always win.
        drawable.addState(new int[]{android.R.attr.state_selected}, buildDrawable(color, true));
        drawable.addState(StateSet.WILD_CARD, buildDrawable(color, false));
        return drawable;
    }

    private GradientDrawable buildDrawable(int colorInt, boolean isSelected) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(colorInt);
        // Only the selected variant gets a 2dp turquoise ring; both variants share the same fill
        // color.
        if(isSelected) drawable.setStroke(ViewUtil.dpToPixels(getContext(), 2), ContextCompat.getColor(getContext(), R.color.turquoise));
        return drawable;
    }

    List<ColorViewHolder> colorViews = new ArrayList<>();
    ColorViewHolder selectedView;

    boolean colorChangedManually = false;

    /**
     * Colors are compared as parsed ARGB ints, so a swatch "#FF0000" matches Color.RED. The first
     * matching swatch is selected, and dispatchCallback decides whether the callback fires.
     */
    public void selectColor(int color, boolean dispatchCallback) {
        if(colorChangedManually) return;
        // A zero color int leaves the current selection untouched, without falling back to the
        // default.
        if(color == 0) return;

        for (ColorViewHolder colorViewHolder : colorViews) {
            if (Color.parseColor(colorViewHolder.getColorHex()) == color) {
                colorViewHolder.select(dispatchCallback);
                return;
            }
        }

        // fall back to the default color
        selectDefaultPosition();
    }
}
