/*
 * Shows a tappable text row with a fixed text style, 16 dp padding on every side and the theme's
 * selectable background. HolderCreator builds such a row at full width for a RecyclerView and
 * wraps it in a SingleRowViewHolder.
 */
package de.calrorix.merchant.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.libs.commons.util.ViewUtil;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.adapters.recycler.items.HolderFactory;
import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;

/**
 * Tappable row with one line of accent-coloured text; the owner sets text and click listener.
 */
public class ActionRowView extends AppCompatTextView {

    public ActionRowView(Context context) {
        // Delegates to the two-argument constructor, so views built in code and from XML get the
        // same styling.
        this(context, null);
    }

    public ActionRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so this style and the padding below replace text attributes and
        // padding given in XML.
        TextViewCompat.setTextAppearance(this, R.style.ActionRowText);
        int padding = ViewUtil.dpToPixels(context, 16);
        setPadding(padding, padding, padding, padding);
        // The ripple of the theme shows the row is tappable.
        TypedValue background = new TypedValue();
        // With resolveRefs true the attribute resolves to a drawable resource id that
        // setBackgroundResource can load.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);
        setBackgroundResource(background.resourceId);
    }

    public static class HolderCreator implements HolderFactory<SingleRowViewHolder<ActionRowView>> {

        @Override
        public SingleRowViewHolder<ActionRowView> create(ViewGroup parent) {
            ActionRowView view = new ActionRowView(parent.getContext());
            // Fills the list width, so taps and the ripple cover the whole row and not just the
            // text.
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SingleRowViewHolder<>(view);
        }
    }
}
