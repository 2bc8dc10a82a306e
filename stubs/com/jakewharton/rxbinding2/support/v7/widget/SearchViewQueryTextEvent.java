// Stand-in for rxbinding-appcompat-v7 2.2.0's SearchViewQueryTextEvent: the served artifact is built
// for android.support.v7.widget.SearchView and cannot take the androidx one. Only the members the app calls.
package com.jakewharton.rxbinding2.support.v7.widget;

/** One query text change of a SearchView; submitted when the user sent the query. */
public final class SearchViewQueryTextEvent {

    private final CharSequence queryText;
    private final boolean submitted;

    /**
     * Unlike the library's event, this has no view(), and equals compares identity rather than
     * values.
     */
    SearchViewQueryTextEvent(CharSequence queryText, boolean submitted) {
        this.queryText = queryText;
        this.submitted = submitted;
    }

    public CharSequence queryText() {
        return queryText;
    }

    public boolean isSubmitted() {
        return submitted;
    }
}
