/*
 * Custom FrameLayout that holds three image buttons separated by divider lines and forwards their
 * clicks to one Callback. When inflation finishes, it inflates its own layout into itself, binds
 * the child views with Butter Knife and attaches click listeners. setupButton then gives a button
 * an icon and padding, makes it visible, recolours the dividers and shows the ones between visible
 * buttons. setButtonVisibility switches a button without touching the dividers. Methods that use
 * the child views depend on onFinishInflate having run, because those fields are null until
 * binding.
 */
package de.calrorix.merchant.modules.openAppointments.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.ColorInt;

import butterknife.ButterKnife;

import com.mikepenz.iconics.IconicsDrawable;
import com.brivotra.android.libs.commons.util.ViewUtil;

import de.calrorix.merchant.R;
import de.calrorix.merchant.iconfonts.ShoreFont;

/**
 * Wrapper arround 3 {@link ImageButton}
 *
 */
public class StripeButtonsView extends FrameLayout {
    //region Views
    ImageButton buttonLeft;
    ImageButton buttonMiddle;
    ImageButton buttonRight;

    View dividerOne;
    View dividerTwo;

    View dividerTop;
    View dividerLeft;
    View dividerRight;
    View dividerBottom;
    //endregion

    int iconSize;
    /**
     * These values are read through the protected getters during setupButton. paddingDp is in dp
     * and is turned into pixels only in setButtonPadding.
     */
    int iconColor;
    int dividerColor;

    int paddingDp;

    /**
     * Every constructor keeps this for the dp-to-pixel conversion in setButtonPadding.
     */
    private Context context;
    private Callback callback;


    //region Constructors
    public StripeButtonsView(Context context) {
        super(context);
        this.context = context;
    }

    public StripeButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public StripeButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StripeButtonsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }
    //endregion


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // attachToRoot true adds the layout's views as children of this view, so that
        // ButterKnife.bind(this) can find them by id.
        LayoutInflater.from(getContext()).inflate(R.layout.view_stripe_buttons, this, true);
        ButterKnife.bind(this);

        buttonLeft.setOnClickListener((view) -> {
            // Clicks that arrive before setCallback, or after the callback is set to null, are
            // ignored.
            if (callback != null) {
                callback.leftButtonClicked();
            }
        });

        buttonMiddle.setOnClickListener((view) -> {
            if (callback != null) {
                callback.middleButtonClicked();
            }
        });

        buttonRight.setOnClickListener((view) -> {
            if (callback != null) {
                callback.rightButtonClicked();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    //region Default attributes

    protected int getIconColor() {
        return iconColor;
    }

    protected int getIconSize() {
        return iconSize;
    }

    protected int getPaddingDp() {
        return paddingDp;
    }

    protected int getDividerColor() {
        return dividerColor;
    }
    //endregion


    //region Button setup

    public void setupButton(ImageButton button, ShoreFont.Icon icon) {
        setButtonPadding(button, getPaddingDp());
        // sizeDp treats getIconSize as dp, not pixels.
        button.setImageDrawable(new IconicsDrawable(button.getContext(), icon)
                .color(getIconColor())
                .sizeDp(getIconSize()));
        button.setVisibility(VISIBLE);
        // Dividers are recomputed after the button becomes VISIBLE, so the divider next to it can
        // appear.
        resolveDividers();
    }

    /**
     * GONE, unlike INVISIBLE, leaves a hidden button taking no space. The dividers are not updated
     * here.
     */
    public void setButtonVisibility(ImageButton button, boolean showButton) {
        if (showButton) {
            button.setVisibility(VISIBLE);
        } else {
            button.setVisibility(GONE);
        }
    }

    private void setButtonPadding(ImageButton button, int paddingDp) {
        int paddingPX = ViewUtil.dpToPixels(context, paddingDp);
        button.setPadding(paddingPX, paddingPX, paddingPX, paddingPX);
    }

    private void setDividersColor(@ColorInt int color) {
        dividerOne.setBackgroundColor(color);
        dividerTwo.setBackgroundColor(color);

        dividerTop.setBackgroundColor(color);
        dividerBottom.setBackgroundColor(color);
        dividerLeft.setBackgroundColor(color);
        dividerRight.setBackgroundColor(color);
    }

    /**
     * This only switches the two inner dividers to VISIBLE. The outer top, bottom, left and right
     * dividers are only recoloured.
     */
    private void resolveDividers() {
        setDividersColor(getDividerColor());

        int leftVisibility = buttonLeft.getVisibility();
        int middleVisibility = buttonMiddle.getVisibility();
        int rightVisibility = buttonRight.getVisibility();

        if (leftVisibility == VISIBLE && middleVisibility == VISIBLE && rightVisibility == VISIBLE) {
            dividerOne.setVisibility(VISIBLE);
            dividerTwo.setVisibility(VISIBLE);
        }

        // dividerOne shows when the left button is visible next to either other button. For
        // example, with left and right VISIBLE and middle GONE, dividerOne is shown while
        // dividerTwo keeps its current state.
        if (leftVisibility == VISIBLE && middleVisibility == VISIBLE
                || leftVisibility == VISIBLE && rightVisibility == VISIBLE) {
            dividerOne.setVisibility(VISIBLE);
        }

        if (middleVisibility == VISIBLE && rightVisibility == VISIBLE) {
            dividerTwo.setVisibility(VISIBLE);
        }
    }
    //endregion


    public interface Callback {
        void leftButtonClicked();

        void middleButtonClicked();

        void rightButtonClicked();
    }
}
