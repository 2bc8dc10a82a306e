/*
 * Binds the view fields of a MessagesListFragment to views in its inflated layout, and clears them
 * again. bind returns an InnerUnbinder, whose constructor looks up each view by id through the
 * Finder and assigns it to the fragment's field as the field's type. The unbinder keeps the
 * fragment reference until unbind nulls every bound field and then the reference itself. After
 * that, a second unbind call throws, so each binding can be cleared only once.
 */
package de.calrorix.merchant.modules.messaging.messages;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.views.EmptyStateView;
import de.calrorix.merchant.base.views.ErrorStateView;
import de.calrorix.merchant.base.views.LoadingStateView;

public class MessagesListFragment$$ViewBinder<T extends MessagesListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen eagerly in the InnerUnbinder constructor, so every view field is set
        // by the time bind returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound fragment between bind and unbind; the field is protected so subclasses can
     * reach the same target.
     */
    protected static class InnerUnbinder<T extends MessagesListFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is a required one: the quoted field description identifies which field
            // failed if the id is missing from the layout or has another view type.
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
            target.editTextMessage = finder.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
            target.buttonSend = finder.findRequiredViewAsType(source, R.id.buttonSend, "field 'buttonSend'", ImageButton.class);
            target.textViewTitle = finder.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
            target.errorView = finder.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorStateView.class);
            target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyStateView.class);
            target.loadingView = finder.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingStateView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a repeated call fails loudly instead of
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.toolbar = null;
            target.recyclerView = null;
            target.editTextMessage = null;
            target.buttonSend = null;
            target.textViewTitle = null;
            target.errorView = null;
            target.emptyView = null;
            target.loadingView = null;

            // Dropping the reference stops the unbinder from keeping the fragment alive and arms
            // the check above for any later call.
            this.target = null;
        }

    }

}
