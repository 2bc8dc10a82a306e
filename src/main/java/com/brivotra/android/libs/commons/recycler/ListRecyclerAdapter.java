/*
 * Keeps a RecyclerView adapter's items in one ArrayList and pairs each change to that list with
 * the matching notify call, so subclasses only bind views while callers add, replace or remove
 * items through these methods.
 */
package com.brivotra.android.libs.commons.recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    List<T> data = new ArrayList<T>();

    /**
     * Copies the given items into the existing list rather than keeping the caller's list; passing
     * the list from getData() would empty it at clear() before it is copied, leaving the adapter
     * empty.
     */
    public void changeData(List<T> messages) {
        this.data.clear();
        this.data.addAll(messages);
        notifyDataSetChanged();
    }

    public void prependData(T item) {
        this.data.add(0, item);
        notifyItemInserted(0);
    }

    public void prependData(List<T> items) {
        this.data.addAll(0, items);
        notifyItemRangeInserted(0, items.size());
    }

    public void addData(T item) {
        // The count is read before adding, so it is the new item's position: with 3 items the new
        // one lands at index 3 and 3 is notified.
        int size = getItemCount();
        this.data.add(item);
        notifyItemInserted(size);
    }

    public void addData(List<T> items) {
        int size = getItemCount();
        this.data.addAll(items);
        notifyItemRangeInserted(size, items.size());
    }

    public void setData(int location, T item) {
        this.data.set(location, item);
        notifyItemChanged(location);
    }

    /**
     * Returns the backing list itself, so changes made through it send no notifications.
     */
    public List<T> getData() {
        return this.data;
    }

    public T getItem(int index) {
        return data.get(index);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public T getFirst() {
        return data.size() > 0 ? data.get(0) : null;
    }

    public void removeItemAt(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void removeItem(T item) {
        // indexOf matches by equals and only the first match is removed; an item that is absent
        // changes nothing.
        int position = this.data.indexOf(item);

        if (position >= 0) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public void set(int index, T item) {
        this.data.set(index, item);

        notifyItemChanged(index);
    }

}
