/*
 * A horizontal row view whose children come from view_additional_info_row. Each of the four
 * constructors runs init, so the icon and both text views are found however the view is created.
 * The getters hand these children to binders such as TextRow, which set the icon and texts
 * directly. HolderCreator builds a full-width row inside a SingleRowViewHolder for a RecyclerView.
 */
package de.calrorix.merchant.modules.customers.details.compnents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.adapters.recycler.items.HolderFactory;
import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;

/**
 * An info row of the customer detail: an icon beside a title line and a one-line description.
 */
public class AdditionalInfoRowView extends LinearLayout {

    private ImageView imageView;
    private TextView textViewTitle;
    private TextView textViewDescription;

    public AdditionalInfoRowView(Context context) {
        super(context);
        init();
    }

    public AdditionalInfoRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdditionalInfoRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AdditionalInfoRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Subclasses adjust the views after calling this, so the children exist by then.
     */
    protected void init() {
        setOrientation(HORIZONTAL);
        // attachToRoot is true, so the children are added to this row and the ids below are looked
        // up among them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_additional_info_row, this, true);
        imageView = findViewById(R.id.icon);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewDescription = findViewById(R.id.textViewDescription);
    }

    /**
     * The children are returned as they are, so callers change the row's views directly; nothing
     * here resets them between bindings.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextViewTitle() {
        return textViewTitle;
    }

    public TextView getTextViewDescription() {
        return textViewDescription;
    }

    public static class HolderCreator implements HolderFactory<SingleRowViewHolder<AdditionalInfoRowView>> {
        public HolderCreator() {
        }

        @Override
        public SingleRowViewHolder<AdditionalInfoRowView> create(ViewGroup parent) {
            AdditionalInfoRowView view = new AdditionalInfoRowView(parent.getContext());
            // Built without a parent, so the params are set here: the list's width, with height
            // taken from the content.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new SingleRowViewHolder<>(view);
        }
    }
}
