package de.calrorix.merchant.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import de.calrorix.merchant.R;

/**
 * Bar that asks whether unsaved changes are dropped. It starts hidden; its buttons report to the
 * callback: discard drops the changes, back returns to the form.
 */
public class DiscardView extends LinearLayout {

    public interface Callback {
        void onDiscard();

        void onBack();
    }

    private Callback callback;

    public DiscardView(Context context) {
        this(context, null);
    }

    public DiscardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The bar is hidden until a caller shows it, and hide() puts it back into this state.
        setVisibility(GONE);
        inflate(context, R.layout.view_discard, this);
        findViewById(R.id.discard_button_discard).setOnClickListener(v -> {
            // With no callback set, the buttons do nothing.
            if (callback != null) callback.onDiscard();
        });
        findViewById(R.id.discard_button_back).setOnClickListener(v -> {
            if (callback != null) callback.onBack();
        });
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void hide() {
        setVisibility(GONE);
    }
}
