/*
 * View holder whose item view is the row itself, kept with its concrete type T so getRow() returns
 * it without a cast.
 */
package de.calrorix.merchant.base.adapters.recycler.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SingleRowViewHolder<T extends View> extends RecyclerView.ViewHolder {

    T row;

    public SingleRowViewHolder(T itemView) {
        super(itemView);
        this.row = itemView;
    }

    public T getRow(){
        return row;
    }
}
