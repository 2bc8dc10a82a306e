package com.brivotra.library.stores.sources;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.List;

/**
 * Contract for a remote source: items changed after a time, items deleted after a time, or one
 * item by id.
 */
public interface ApiSource<T> {
    Single<List<T>> queryAfterTimestamp(Calendar time);
    Single<List<T>> queryDeletedAfterTimestamp(Calendar time);
    Maybe<T> get(String id);
}
