/*
 * A row that reports a view type and binds itself into a T holder.
 */
package de.calrorix.merchant.base.adapters.recycler.items;

import androidx.recyclerview.widget.RecyclerView;

public interface Row<T extends RecyclerView.ViewHolder> {

    int type();

    void bind(T holder);
}
