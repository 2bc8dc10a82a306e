package de.calrorix.merchant.modules.messaging.messages.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.api.domain.Group;
import com.brivotra.api.domain.Message;
import com.brivotra.api.domain.MerchantAccount;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.adapters.recycler.items.RecyclerRow;
import de.calrorix.merchant.modules.messaging.BaseParticipantsVisitor;
import de.calrorix.merchant.util.PicassoUtil;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Inject;

/**
 * The sender line above a run of messages from one sender: picture and name of a customer, the
 * merchant picture and name of anyone else; the signed-in user's own runs are aligned to the end
 * without a picture.
 */
public class InfoRow implements RecyclerRow<InfoRow.ViewHolder, Message> {

    public static final int VIEW_TYPE = 2;

    @Inject
    ShorePreferences shorePreferences;

    @Inject
    PicassoUtil picassoUtil;

    @Inject
    public InfoRow() {
    }

    @Override
    public int getItemViewType() {
        return VIEW_TYPE;
    }

    @Override
    public ViewHolder create(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message_info, parent, false));
    }

    @Override
    public void bind(ViewHolder holder, Message message) {
        Group sender = message.getSender();
        BaseParticipantsVisitor visitor = new BaseParticipantsVisitor();
        if (sender != null) sender.accept(visitor);
        boolean own = sender != null && sender.id().equals(shorePreferences.userId().get());

        holder.layout.setGravity(own ? Gravity.END : Gravity.START);
        holder.imageViewIcon.setVisibility(own ? View.GONE : View.VISIBLE);
        if (visitor.getCustomer() != null) {
            holder.textViewTitle.setText(visitor.getCustomer().getFullName());
            picassoUtil.customer(visitor.getCustomer().getId()).into(holder.imageViewIcon);
        } else {
            String name = null;
            for (MerchantAccount account : visitor.getMerchantAccounts()) name = account.getDisplayName();
            if (name == null && visitor.getMerchant() != null) name = visitor.getMerchant().getName();
            holder.textViewTitle.setText(name);
            holder.imageViewIcon.setImageResource(R.drawable.placeholder_merchant);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout layout;
        final ImageView imageViewIcon;
        final TextView textViewTitle;

        ViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView;
            imageViewIcon = itemView.findViewById(R.id.image_view_icon);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
        }
    }
}
