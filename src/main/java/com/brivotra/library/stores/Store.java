/*
 * Generic offline-first cache that pairs a local database source with a remote API source.
 * Subscribers get the stored list, then the list after a sync, then every list emitted after a
 * local add or remove. Sync queries changed and deleted records after the newest local timestamp
 * and writes them to the database.
 */
package com.brivotra.library.stores;

import com.brivotra.library.stores.sources.ApiSource;
import com.brivotra.library.stores.sources.DatabaseSource;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.Calendar;
import java.util.List;

public abstract class Store<T> {
    /**
     * Carries full lists after local writes; a subscriber sees only the lists emitted after it
     * reaches this subject.
     */
    PublishSubject<List<T>> subject = PublishSubject.create();

    protected DatabaseSource<T> databaseSource;
    protected ApiSource<T> apiSource;

    public Store(DatabaseSource<T> databaseSource, ApiSource<T> apiSource) {
        this.databaseSource = databaseSource;
        this.apiSource = apiSource;
    }

    public Observable<List<T>> getObservable() {
        // concatWith subscribes in order, so the subject joins only after sync finishes, and
        // writes made before then are not replayed.
        return databaseSource.all().toObservable()
            .concatWith(sync().toObservable())
            .concatWith(subject);
    }

    public Single<T> add(final T object) {
        return databaseSource.add(object)
            .flatMap(notification -> databaseSource.all())
            .map(all -> {
                emitChanges(all);

                return object;
            });
    }

    public Completable remove(String id) {
        return databaseSource.remove(id)
            .flatMap(notification -> databaseSource.all())
            .flatMapCompletable(all -> {
                emitChanges(all);

                return Completable.complete();
            });
    }

    public Single<T> get(final String id) {
        // The database is checked first, and the API is asked only if the database completes
        // empty; if both are empty, the result is an error.
        return Maybe.concat(databaseSource.get(id), apiSource.get(id)).firstOrError();
    }

    public Single<List<T>> sync() {
        // Both queries use the same timestamp. Example: with no local rows, the timestamp is the
        // epoch, so everything is fetched. API or store failures are ignored, and the local list
        // is still returned.
        return databaseSource.latest()
            .flatMap(latest -> Maybe.fromCallable(() -> timestamp(latest)))
            .toSingle(getEmptyCalendar())
            .flatMap(lastUpdate -> apiSource.queryAfterTimestamp(lastUpdate)
                .flatMap(this::storeInDatabase).map(notifications -> lastUpdate)
                .onErrorReturnItem(lastUpdate))
            .flatMap(lastDeletedUpdate -> apiSource.queryDeletedAfterTimestamp(lastDeletedUpdate)
                .flatMap(this::storeInDatabase).map(notifications -> lastDeletedUpdate)
                .onErrorReturnItem(lastDeletedUpdate))
            .flatMap(lastDeletedUpdate -> databaseSource.all());
    }



    private void emitChanges(List<T> all) {
        subject.onNext(all);
    }

    private Single<List<Notification>> storeInDatabase(List<T> objects) {
        return Observable.fromIterable(objects)
            .flatMapSingle(object -> {
                // Records flagged as deleted are removed by id, and the rest are stored.
                if (deleted(object)) {
                    return this.databaseSource.remove(id(object));
                } else {
                    return this.databaseSource.add(object).map(a -> Notification.INSTANCE);
                }
            }).toList();
    }

    private Calendar getEmptyCalendar() {
        Calendar calendar = Calendar.getInstance();

        // The epoch makes the first sync ask for every record.
        calendar.setTimeInMillis(0);

        return calendar;
    }

    public abstract String id(T object);
    public abstract Calendar timestamp(T object);
    public abstract boolean deleted(T object);
}
