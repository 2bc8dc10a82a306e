/*
 * Binds and unbinds CustomerListRootFragment's toolbar on top of the base fragment's view
 * bindings, by extending the base binder and its unbinder.
 */
package de.calrorix.merchant.modules.customers.list;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.calrorix.merchant.R;

public class CustomerListRootFragment$$ViewBinder<T extends CustomerListRootFragment> extends CustomerListFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, final Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CustomerListRootFragment> extends CustomerListFragment$$ViewBinder.InnerUnbinder<T> {
        /**
         * The base bindings run first; the toolbar lookup then requires a view with the toolbar id
         * and casts it to Toolbar.
         */
        protected InnerUnbinder(final T target, final Finder finder, final Object source) {
            super(target, finder, source);
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local before the base unbind runs, so the toolbar can
            // still be cleared afterwards.
            final T target = (T) this.target;
            super.unbind();
            target.toolbar = null;
        }
    }
}
