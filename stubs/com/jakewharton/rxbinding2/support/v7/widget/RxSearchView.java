// Stand-in for rxbinding-appcompat-v7 2.2.0's RxSearchView: the served artifact takes
// android.support.v7.widget.SearchView, the app passes androidx.appcompat.widget.SearchView.
// Only the member the app calls.
package com.jakewharton.rxbinding2.support.v7.widget;

import androidx.appcompat.widget.SearchView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RxSearchView {

    private RxSearchView() {
    }

    /**
     * Emits the current query at subscription, then every text change and every submit. The
     * subscription sets the view's OnQueryTextListener (replacing any other) and clears it on dispose.
     */
    public static InitialValueObservable<SearchViewQueryTextEvent> queryTextChangeEvents(final SearchView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new InitialValueObservable<SearchViewQueryTextEvent>() {
            @Override
            protected SearchViewQueryTextEvent getInitialValue() {
                return new SearchViewQueryTextEvent(view.getQuery(), false);
            }

            @Override
            protected void subscribeListener(Observer<? super SearchViewQueryTextEvent> observer) {
                if (!Preconditions.checkMainThread(observer)) {
                    return;
                }
                Listener listener = new Listener(view, observer);
                observer.onSubscribe(listener);
                view.setOnQueryTextListener(listener);
            }
        };
    }

    static final class Listener extends MainThreadDisposable implements SearchView.OnQueryTextListener {
        private final SearchView view;
        private final Observer<? super SearchViewQueryTextEvent> observer;

        Listener(SearchView view, Observer<? super SearchViewQueryTextEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (!isDisposed()) {
                observer.onNext(new SearchViewQueryTextEvent(newText, false));
                return true;
            }
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            if (!isDisposed()) {
                observer.onNext(new SearchViewQueryTextEvent(view.getQuery(), true));
                return true;
            }
            return false;
        }

        @Override
        protected void onDispose() {
            view.setOnQueryTextListener(null);
        }
    }
}
