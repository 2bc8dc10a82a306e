/*
 * Tracks which dashboard page is shown and passes page changes to a NavigationDrawerCallbacks
 * listener. Once the view exists, it listens on the RxBus. A load-page event runs loadPage, which
 * records the page and then notifies the callback. A page-selected event redraws the selection
 * through two empty hooks that subclasses may override. The current page is saved by ordinal, and
 * loadDefaultPage reads it back.
 */
package de.calrorix.merchant.modules.dashboard.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.events.DashboardPageSelectedEvent;
import de.calrorix.merchant.events.LoadDashboardPageEvent;
import de.calrorix.merchant.modules.dashboard.DashboardPage;
import de.calrorix.merchant.rx.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class BaseNavigationFragment extends BaseFragment implements Injectable {
    public static final DashboardPage DEFAULT_PAGE = DashboardPage.CALENDAR;
    public static final String KEY_CURRENT_PAGE = "key_current_page";
    /**
     * Optional; loadPage skips the notification while this is null.
     */
    NavigationDrawerCallbacks callback;

    DashboardPage currentPage;

    @Inject
    RxBus rxBus;

    public void setCallback(NavigationDrawerCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEvents();
    }

    /**
     * Runs on each view creation. Both streams deliver on the main thread and end with the
     * fragment's lifecycle binding.
     */
    protected void registerEvents() {
        rxBus.registerSticky(DashboardPageSelectedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .subscribe(this::onEvent);
        rxBus.register(LoadDashboardPageEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .subscribe(this::onEvent);
    }

    /**
     * The event's content is unused; the highlight is rebuilt from currentPage alone.
     */
    public void onEvent(final DashboardPageSelectedEvent event) {
        clearSelections();
        markSelected(getCurrentPage());
    }

    public void onEvent(final LoadDashboardPageEvent event) {
        loadPage(event.getPage());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_PAGE, currentPage.ordinal());
    }

    public void setCurrentPage(DashboardPage currentPage) {
        this.currentPage = currentPage;
    }

    public DashboardPage getCurrentPage() {
        return currentPage;
    }

    protected void loadDefaultPage(Bundle savedInstanceState) {
        DashboardPage page;
        if (savedInstanceState == null) {
            Intent intent = getActivity().getIntent();
            int intentPage = intent.getIntExtra("dashboard_page", 0);
            // An extra of 0 counts as absent, so an intent asking for OPEN_APPOINTMENTS (ordinal
            // 0) still opens CALENDAR. For example, 3 opens MESSAGES, and a value past the end of
            // the enum throws.
            if (intentPage != 0) {
                page = DashboardPage.values()[intentPage];
            } else
                page = DEFAULT_PAGE;
        } else {
            // The saved ordinal maps back through values(). If the key is missing, CALENDAR's
            // ordinal 1 is used.
            int currentPage = savedInstanceState.getInt(KEY_CURRENT_PAGE, DEFAULT_PAGE.ordinal());
            page = DashboardPage.values()[currentPage];
        }

        loadPage(page);
    }

    protected void loadPage(DashboardPage page) {
        // Recorded before the callback runs, so getCurrentPage already returns the new page while
        // listeners react, and even when no callback is set.
        currentPage = page;
        if(callback != null) {
            callback.onNavigationDrawerItemSelected(page);
        }
    }

    /**
     * Empty hooks; onEvent calls clearSelections and then markSelected, so an override can rely on
     * that order.
     */
    protected void clearSelections() {}

    public void markSelected(DashboardPage currentPage) {

    }
}
