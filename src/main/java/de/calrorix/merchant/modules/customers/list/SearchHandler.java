/*
 * Configures the search action view held by a toolbar menu item and exposes it as RxJava streams.
 * setupSearchItem styles and focuses the SearchView and returns its query-text change events,
 * while setupClose returns an Observable that emits each time the same SearchView is closed. Both
 * look up the action view from the menu item, so they act on one widget. A SearchView holds a
 * single close listener, so a later close subscription replaces the listener of an earlier one.
 */
package de.calrorix.merchant.modules.customers.list;

import android.text.InputType;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.jakewharton.rxbinding2.support.v7.widget.SearchViewQueryTextEvent;
import com.mikepenz.iconics.IconicsDrawable;

import de.calrorix.merchant.R;
import de.calrorix.merchant.iconfonts.ShoreFont;
import de.calrorix.merchant.rx.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

class SearchHandler {

  static Observable<SearchViewQueryTextEvent> setupSearchItem(final MenuItem searchItem) {
    SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
    // Keeps the text field expanded instead of collapsing the view to an icon.
    searchView.setIconifiedByDefault(false);
    searchView.setInputType(InputType.TYPE_CLASS_TEXT);
    searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
    // Integer.MAX_VALUE lifts the default width cap so the field can stretch across the toolbar.
    searchView.setMaxWidth(Integer.MAX_VALUE);

    searchView.requestFocus();
    // The edit frame's layout params are cast to LinearLayout.LayoutParams, so its parent must be
    // a LinearLayout; zeroing the left margin removes the default indent before the text field.
    LinearLayout llSearch = searchView.findViewById(R.id.search_edit_frame);
    ((LinearLayout.LayoutParams) llSearch.getLayoutParams()).leftMargin = 0;

    searchItem.setIcon(new IconicsDrawable(searchView.getContext(),
        ShoreFont.Icon.sh_search).colorRes(R.color.color_text).sizeDp(20));

    // skipInitialValue drops the event RxBinding emits on subscribe with the current text, so
    // subscribers see only user edits.
    return RxSearchView.queryTextChangeEvents(searchView)
        .skipInitialValue();
  }

  static Observable<Object> setupClose(final MenuItem searchItem) {
    SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
    return new SearchViewCloseObservable(searchView);
  }

  /**
   * Adapts the SearchView close callback to an Observable that emits Notification.INSTANCE on each
   * close.
   */
  private static final class SearchViewCloseObservable extends Observable<Object> {

    private final SearchView view;

    SearchViewCloseObservable(SearchView view) {
      this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
      Listener listener = new Listener(view, observer);
      // onSubscribe runs before the listener is attached, so the observer holds the disposable
      // before any close event can reach it.
      observer.onSubscribe(listener);
      view.setOnCloseListener(listener);
    }

    final class Listener extends MainThreadDisposable implements SearchView.OnCloseListener {

      private final SearchView view;
      private final Observer<? super Object> observer;

      Listener(SearchView view, Observer<? super Object> observer) {
        this.view = view;
        this.observer = observer;
      }

      @Override
      protected void onDispose() {
        // MainThreadDisposable runs onDispose on the main thread, where detaching the listener
        // from the view is allowed.
        view.setOnCloseListener(null);
      }

      @Override
      public boolean onClose() {
        // Close events that arrive after disposal are dropped.
        if (!isDisposed()) {
          observer.onNext(Notification.INSTANCE);
        }
        // Returning false leaves the close handling to SearchView's default behaviour.
        return false;
      }
    }
  }
}
