/*
 * Builds a list or form row from view_checkable_row. The constructor inflates the layout into the
 * row itself, keeps its label, notice and check box, and makes a tap on the whole row toggle the
 * box and pass the new state to the callback. Setters fill the texts and state from code, and
 * setEnabled carries the enabled state down to the three children. HolderCreator wraps a new row
 * in a SingleRowViewHolder for a RecyclerView.
 */
package de.calrorix.merchant.base.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.adapters.recycler.items.HolderFactory;
import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;

/**
 * Row with a label, a notice below it and a check box. A tap on an enabled row toggles the box
 * and reports the new state; setChecked from code reports nothing.
 */
public class CheckableRowView extends LinearLayout {

    public interface Callback {
        void onCheckedChanged(boolean checked);
    }

    private final TextView label;
    private final TextView notice;
    private final CheckBox checkBox;
    /**
     * Null until setCallback is called; taps before that still toggle the box but report nothing.
     */
    private Callback callback;

    public CheckableRowView(Context context) {
        this(context, null);
    }

    public CheckableRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches to this, so the layout's views become children of the row and the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_checkable_row, this, true);
        label = findViewById(R.id.label);
        notice = findViewById(R.id.notice);
        checkBox = findViewById(R.id.checkbox);
        setOnClickListener(v -> {
            // Toggles first, so isChecked() then gives the state after the tap: a box that was
            // unchecked reports true.
            checkBox.toggle();
            if (callback != null) {
                callback.onCheckedChanged(checkBox.isChecked());
            }
        });
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setNotice(String text) {
        notice.setText(text);
        // A null or empty notice is removed from the layout, not just blanked, so the row shrinks
        // to the label alone.
        notice.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * A disabled row ignores taps and shows its texts and box greyed out.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        label.setEnabled(enabled);
        notice.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }

    public static class HolderCreator implements HolderFactory<SingleRowViewHolder<CheckableRowView>> {

        @Override
        public SingleRowViewHolder<CheckableRowView> create(ViewGroup parent) {
            CheckableRowView view = new CheckableRowView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SingleRowViewHolder<>(view);
        }
    }
}
