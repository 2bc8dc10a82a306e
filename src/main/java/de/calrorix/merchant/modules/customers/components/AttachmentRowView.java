/*
 * A horizontal row view built in code. init inflates its children into it, tints both icons and
 * starts with the delete button hidden. The owner sets the file name with setAttachment, switches
 * the button with setEditable and supplies the tap handler with setDeleteClickListener.
 * HolderCreator builds a full-width row wrapped in a SingleRowViewHolder for a RecyclerView.
 */
package de.calrorix.merchant.modules.customers.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.api.domain.CustomerAttachment;
import com.mikepenz.iconics.IconicsDrawable;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.adapters.recycler.items.HolderFactory;
import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.iconfonts.ShoreFont;

/**
 * One attachment of a customer: its file name, and a delete button shown only while editable.
 */
public class AttachmentRowView extends LinearLayout {

    private TextView textViewTitle;
    private ImageButton buttonDelete;

    public AttachmentRowView(Context context) {
        super(context);
        init();
    }

    public AttachmentRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // attachToRoot is true, so the layout's views are added to this row rather than returned
        // as a separate tree.
        LayoutInflater.from(getContext()).inflate(R.layout.view_attachment_row, this, true);
        ImageView icon = findViewById(R.id.icon);
        // Both icons are font glyphs drawn at 20 dp in the label colour.
        icon.setImageDrawable(new IconicsDrawable(getContext(), ShoreFont.Icon.sh_attachment)
                .colorRes(R.color.color_label_text).sizeDp(20));
        textViewTitle = findViewById(R.id.textViewTitle);
        buttonDelete = findViewById(R.id.actionDelete);
        buttonDelete.setImageDrawable(new IconicsDrawable(getContext(), ShoreFont.Icon.sh_delete)
                .colorRes(R.color.color_label_text).sizeDp(20));
        // Every new row starts read-only until setEditable(true) is called.
        setEditable(false);
    }

    public void setAttachment(CustomerAttachment attachment) {
        textViewTitle.setText(attachment.getOriginalFilename());
    }

    public void setEditable(boolean editable) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the row.
        buttonDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    public void setDeleteClickListener(OnClickListener listener) {
        // The listener stays attached while the button is hidden; it just cannot be tapped then.
        buttonDelete.setOnClickListener(listener);
    }

    public static class HolderCreator implements HolderFactory<SingleRowViewHolder<AttachmentRowView>> {
        public HolderCreator() {
        }

        @Override
        public SingleRowViewHolder<AttachmentRowView> create(ViewGroup parent) {
            AttachmentRowView view = new AttachmentRowView(parent.getContext());
            // The view is built without a parent, so it gets RecyclerView params here: the full
            // list width, with height taken from its content.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new SingleRowViewHolder<>(view);
        }
    }
}
