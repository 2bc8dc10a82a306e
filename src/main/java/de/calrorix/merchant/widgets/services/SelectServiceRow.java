/*
 * A checkable list row for one service. Binding shows the service's name and formatted cost,
 * derives the enabled and checked state from the shared config, and connects the checkbox to the
 * config's callback.
 */
package de.calrorix.merchant.widgets.services;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.api.domain.Service;

import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.base.views.CheckableRowView;

public class SelectServiceRow extends BaseSelectServiceRow {

    Service service;

    public SelectServiceRow(Service service) {
        this.service = service;
    }

    public void bind(SingleRowViewHolder<CheckableRowView> holder) {
        holder.getRow().setLabel(service.getName());
        holder.getRow().setNotice(service.getCost().getFormatted());
        // A disabled service shows as checked and not clickable; any other service shows as
        // unchecked and enabled. The config and its disabled set must both be set before binding,
        // or this throws NullPointerException.
        holder.getRow().setEnabled(!getConfig().getDisabled().contains(service));
        holder.getRow().setChecked(getConfig().getDisabled().contains(service));

        // The current selection is re-enabled even if it is in the disabled set. For example, a
        // service that is both selected and disabled shows as checked and enabled.
        if (getConfig().getSelection() != null && getConfig().getSelection().equals(service)) {
            holder.getRow().setEnabled(true);
        }

        // The callback is looked up from the config on each toggle, not captured when the row is
        // bound.
        holder.getRow().setCallback(checked -> {
            getConfig().getCallback().serviceSelectionChanged(service, checked);
        });
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        bind((SingleRowViewHolder) holder);
    }

    @Override
    public int type() {
        return TYPE_SERVICE_ROW;
    }

    public static class HolderCreator extends CheckableRowView.HolderCreator {

        @Override
        public SingleRowViewHolder<CheckableRowView> create(ViewGroup container) {
            return super.create(container);
        }
    }

}
