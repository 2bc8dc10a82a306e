/*
 * Turns an autocomplete text field into a tap-to-open dropdown picker. Typing and focus are
 * disabled, any touch opens the full list, and filtering is neutralised so every item loaded
 * through addItems stays visible whatever text is shown. The items live in a
 * NoFilteringArrayAdapter that init creates, and every constructor calls init.
 */
package de.calrorix.merchant.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import de.calrorix.merchant.base.adapters.NoFilteringArrayAdapter;
import de.calrorix.merchant.util.DrawableUtil;

import java.util.ArrayList;

public class DropdownAutocomplete extends AppCompatAutoCompleteTextView {

    private ArrayAdapter<String> adapter;

    public DropdownAutocomplete(Context context) {
        super(context);
        init();
    }

    public DropdownAutocomplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DropdownAutocomplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Puts the dropdown icon in the end (right) slot; the other three slots stay empty.
        setCompoundDrawables(null, null, DrawableUtil.getDropdownIcon(getContext()), null);

        // Keeps its own reference to the adapter because getAdapter is overridden to return this
        // field.
        setAdapter(adapter = new NoFilteringArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, new ArrayList<String>()));

        // With no key listener and no focus, no keyboard input reaches the field, so nothing can
        // be typed into it.
        setKeyListener(null);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
        // Consumes every touch event, including move and up, and shows the dropdown each time.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final AutoCompleteTextView actv = (AutoCompleteTextView) v;
                actv.showDropDown();
                return true;
            }
        });
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // Filters with an empty constraint whatever the current text is, so the selected item's
        // text never narrows the list.
        super.performFiltering("", keyCode);
    }

    @Override
    public Filter getFilter() {
        return new NoFilter();
    }

    @Override
    public ArrayAdapter<String> getAdapter() {
        return adapter;
    }

    /**
     * Replaces the items instead of appending: the adapter is cleared before the new items are
     * added, and an empty array leaves an empty list.
     */
    public void addItems(final String[] stringArray) {
        adapter.clear();
        adapter.addAll(stringArray);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    private class NoFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.values = new ArrayList<String>();
            // Reports the adapter's count, but publishResults does nothing, so this filter never
            // changes the adapter's data.
            results.count = adapter.getCount();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // NOOP
        }
    }
}
