/*
 * Groups a row's view type, holder creation for a parent, and binding of T data into a VH holder.
 */
package de.calrorix.merchant.base.adapters.recycler.items;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerRow<VH extends RecyclerView.ViewHolder, T> {

    int getItemViewType();

    RecyclerView.ViewHolder create(ViewGroup parent);

    void bind(VH holder, T data);
}
