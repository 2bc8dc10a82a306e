/*
 * Creates a view holder of type T for the given parent view group.
 */
package de.calrorix.merchant.base.adapters.recycler.items;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface HolderFactory<T extends RecyclerView.ViewHolder> {
    public T create(ViewGroup parent);
}
