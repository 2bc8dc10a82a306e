/*
 * Wires CustomerEventRowView's annotated fields to views found by id in a source view, and clears
 * them again on unbind. Each bind call creates its own InnerUnbinder, which holds the target until
 * unbind runs.
 */
package de.calrorix.merchant.modules.customers.details.compnents;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calrorix.merchant.R;

public class CustomerEventRowView$$ViewBinder<T extends CustomerEventRowView> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends CustomerEventRowView> implements Unbinder {
		protected T target;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			// Each lookup is required: the ButterKnife finder throws if the id is missing or the
			// view is not of the given type, naming the field in the message.
			target.textViewType = finder.findRequiredViewAsType(source, R.id.textViewType, "field 'textViewType'", TextView.class);
			target.textViewDate = finder.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
			target.contentHeader = finder.findRequiredViewAsType(source, R.id.contentHeader, "field 'contentHeader'", LinearLayout.class);
			target.textViewTitle = finder.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
			target.textViewDescription = finder.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
			target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
		}

		@Override
		public void unbind() {
			// A null target marks an unbinder that was already used, so a second unbind fails
			// loudly instead of doing nothing.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.textViewType = null;
			target.textViewDate = null;
			target.contentHeader = null;
			target.textViewTitle = null;
			target.textViewDescription = null;
			target.icon = null;

			// Dropping the reference lets the view be released and arms the guard above.
			target = null;
		}
	}
}
