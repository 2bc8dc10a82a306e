/*
 * Makes a padded section heading that takes its text style from SectionRowText, and lets a
 * RecyclerView create it through HolderCreator with full width and wrapped height.
 */
package de.calrorix.merchant.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.libs.commons.util.ViewUtil;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.adapters.recycler.items.HolderFactory;
import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;

/**
 * Section heading of a list or form: one line of label-coloured caps text.
 */
public class SectionRowView extends AppCompatTextView {

    public SectionRowView(Context context) {
        this(context, null);
    }

    public SectionRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applied after super, so the style's values win over the same text attributes given in
        // XML.
        TextViewCompat.setTextAppearance(this, R.style.SectionRowText);
        int padding = ViewUtil.dpToPixels(context, 16);
        // 16 dp on the left, top and right and half of that below, by integer division: 16 dp at
        // 1.5 density is 24 px, giving 12 px below.
        setPadding(padding, padding, padding, padding / 2);
    }

    public static class HolderCreator implements HolderFactory<SingleRowViewHolder<SectionRowView>> {

        @Override
        public SingleRowViewHolder<SectionRowView> create(ViewGroup parent) {
            SectionRowView view = new SectionRowView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SingleRowViewHolder<>(view);
        }
    }
}
