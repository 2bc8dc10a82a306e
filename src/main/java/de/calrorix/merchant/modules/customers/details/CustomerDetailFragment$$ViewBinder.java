/*
 * Binds the customer detail screen's views into the fields of a CustomerDetailFragment and clears
 * them again. bind hands off to InnerUnbinder. Its constructor looks up each view in the given
 * source by resource id and casts it to the field's type. unbind then nulls those same fields and
 * the held target. The returned Unbinder is the only way to clear the fields, so the caller must
 * keep it and call unbind exactly once.
 */
package de.calrorix.merchant.modules.customers.details;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.calrorix.merchant.R;

public class CustomerDetailFragment$$ViewBinder<T extends CustomerDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CustomerDetailFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each view is required: a missing id or a view of another type makes the lookup fail, and
      // the quoted field name is passed so the failure names the field.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.imageViewIcon = finder.findRequiredViewAsType(source, R.id.image_view_icon, "field 'imageViewIcon'", ImageView.class);
      target.textViewDescription = finder.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
      target.textViewLabel = finder.findRequiredViewAsType(source, R.id.textViewLabel, "field 'textViewLabel'", TextView.class);
      target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
      // The three buttons are found by positional ids (left, middle, right) but stored in fields
      // named for their actions, so swapping these ids in the layout changes which action each
      // button gets.
      target.buttonAppointment = finder.findRequiredViewAsType(source, R.id.buttonLeft, "field 'buttonAppointment'", ImageButton.class);
      target.buttonMessage = finder.findRequiredViewAsType(source, R.id.buttonMiddle, "field 'buttonMessage'", ImageButton.class);
      target.buttonCall = finder.findRequiredViewAsType(source, R.id.buttonRight, "field 'buttonCall'", ImageButton.class);
      target.collapsingToolbar = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws, so each unbinder clears its
      // bindings once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.imageViewIcon = null;
      target.textViewDescription = null;
      target.textViewLabel = null;
      target.appbar = null;
      target.buttonAppointment = null;
      target.buttonMessage = null;
      target.buttonCall = null;
      target.collapsingToolbar = null;

      // Dropping the target last releases the fragment and arms the check above.
      this.target = null;
    }
  }
}
