package de.calrorix.merchant.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import de.calrorix.merchant.R;

/**
 * Centred illustration, title and description shown instead of an empty list. The button shows
 * only once it has a text, and a click on it goes to the view's own click listener.
 */
public class EmptyStateView extends LinearLayout {

    private ImageView icon;
    private TextView title;
    private TextView description;
    private Button button;

    public EmptyStateView(Context context) {
        super(context);
        init();
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EmptyStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs in the constructor, so the setters work before and after inflation finishes.
     */
    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The layout is inflated into this view. The vertical orientation and centre gravity set
        // above stack its children in one centred column.
        inflate(getContext(), R.layout.view_empty_state, this);
        icon = findViewById(R.id.empty_state_icon);
        title = findViewById(R.id.empty_state_title);
        description = findViewById(R.id.empty_state_description);
        button = findViewById(R.id.empty_state_button);
    }

    public void setTitleText(@StringRes int resId) {
        title.setText(resId);
    }

    public void setDescriptionText(@StringRes int resId) {
        description.setText(resId);
    }

    public void setIcon(@DrawableRes int resId) {
        icon.setImageResource(resId);
    }

    public void setButtonText(@StringRes int resId) {
        button.setText(resId);
        // No method here hides the button again once it has been shown.
        button.setVisibility(VISIBLE);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The view and its button share one listener, so a tap on either has the same effect.
        // Passing null removes the listener from both.
        super.setOnClickListener(listener);
        button.setOnClickListener(listener);
    }
}
