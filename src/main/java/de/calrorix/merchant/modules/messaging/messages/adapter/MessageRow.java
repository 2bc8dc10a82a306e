package de.calrorix.merchant.modules.messaging.messages.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.api.domain.Message;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.adapters.recycler.items.RecyclerRow;
import de.calrorix.merchant.util.ShorePreferences;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * One message as a bubble with its time: the signed-in user's own messages on the end side in the
 * accent colour, everybody else's on the start side in white.
 */
public class MessageRow implements RecyclerRow<MessageRow.ViewHolder, Message> {

    public static final int VIEW_TYPE = 3;

    @Inject
    ShorePreferences shorePreferences;

    @Inject
    public MessageRow() {
    }

    @Override
    public int getItemViewType() {
        return VIEW_TYPE;
    }

    @Override
    public ViewHolder create(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message, parent, false));
    }

    @Override
    public void bind(ViewHolder holder, Message message) {
        boolean own = message.getSender() != null && message.getSender().id().equals(shorePreferences.userId().get());

        ((FrameLayout.LayoutParams) holder.bubble.getLayoutParams()).gravity = own ? Gravity.END : Gravity.START;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(holder.bubble.getResources().getDisplayMetrics().density * 8);
        background.setColor(ContextCompat.getColor(holder.bubble.getContext(), own ? R.color.turquoise : R.color.white));
        holder.bubble.setBackground(background);
        holder.bubble.requestLayout();

        holder.textViewContent.setText(message.getContent());
        Calendar createdAt = message.getCreatedAtAsCalendar();
        holder.textViewTime.setText(createdAt == null ? null
                : DateFormat.getTimeFormat(holder.bubble.getContext()).format(createdAt.getTime()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View bubble;
        final TextView textViewContent;
        final TextView textViewTime;

        ViewHolder(View itemView) {
            super(itemView);
            bubble = itemView.findViewById(R.id.bubble);
            textViewContent = itemView.findViewById(R.id.textViewContent);
            textViewTime = itemView.findViewById(R.id.textViewTime);
        }
    }
}
