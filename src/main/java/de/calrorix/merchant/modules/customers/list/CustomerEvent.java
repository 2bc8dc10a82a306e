/*
 * Marker interface for customer list events. Each nested class is one event kind, and only
 * SearchQueryEvent carries data, which it reads from the wrapped search-view query event.
 */
package de.calrorix.merchant.modules.customers.list;

import com.jakewharton.rxbinding2.support.v7.widget.SearchViewQueryTextEvent;

interface CustomerEvent {

    class SearchQueryEvent implements CustomerEvent {
        private SearchViewQueryTextEvent queryTextEvent;

        public SearchQueryEvent(SearchViewQueryTextEvent queryTextEvent) {
            this.queryTextEvent = queryTextEvent;
        }

        /**
         * Both accessors read the wrapped RxBinding event on each call rather than copying its
         * values up front.
         */
        public CharSequence queryText() {
            return queryTextEvent.queryText();
        }

        public boolean isSubmitted() {
            return queryTextEvent.isSubmitted();
        }
    }

    class SearchCloseEvent implements CustomerEvent {
    }

    class SearchOpenedEvent implements CustomerEvent {
    }

    class CreateClickEvent implements CustomerEvent {
    }

    class SearchSubmitEvent implements CustomerEvent {
    }
}
