package com.brivotra.library.stores.sources;

import com.brivotra.library.stores.Notification;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Local store of items; get and remove take the item's id as a string.
 */
public interface DatabaseSource<T> {
    Single<T> add(T item);
    Maybe<T> latest();
    Single<List<T>> all();
    Maybe<T> get(String id);
    Single<Notification> remove(String id);
}
