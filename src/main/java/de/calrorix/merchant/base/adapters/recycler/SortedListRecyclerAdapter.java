package de.calrorix.merchant.base.adapters.recycler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.List;

/**
 * Adapter backed by a SortedList that must be set through initializeList before any other call, or
 * data is null.
 */
public abstract class SortedListRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    SortedList<T> data;

    public void initializeList (SortedList<T> list){
        data = list;
    }

    /**
     * Clearing and re-adding fires separate remove and insert events rather than one batched
     * update.
     */
    public void changeData(List<T> data){
        this.data.clear();
        this.data.addAll(data);
    }

    /**
     * Batching merges the update or insert into one dispatch to the adapter.
     */
    public void addData(T data){
        this.data.beginBatchedUpdates();

        int index = this.indexOf(data, this.data);
        if (index >= 0){
            this.data.updateItemAt(index, data);
        }
        else {
            this.data.add(data);
        }

        this.data.endBatchedUpdates();
    }

    /**
     * This method is not inline, because we have to decide
     * how data can be compared.
     *
     * If data changed but it's ID,
     * the object must be inserted
     *
     * If data not changed it's ID,
     * the object must be updated
     *
     */
    public int indexOf(T item, SortedList<T> data){
        // The base class never finds a match, so every added item is inserted; subclasses override
        // this to let addData update existing items.
        return -1;
    }

    public void addData(List<T> data){
        this.data.beginBatchedUpdates();
        
        for (T d: data){
            int index = this.indexOf(d, this.data);
            if (index >= 0){
                this.data.updateItemAt(index, d);
            }
            else {
                this.data.add(d);
            }
        }

        this.data.endBatchedUpdates();
    }

    public SortedList<T> getData(){
        return data;
    }

    public T getItem(int location){
        return data.get(location);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getFirst(){
        // Returns null on an empty list instead of throwing.
        return data.size() > 0 ? this.data.get(0) : null;
    }
}
