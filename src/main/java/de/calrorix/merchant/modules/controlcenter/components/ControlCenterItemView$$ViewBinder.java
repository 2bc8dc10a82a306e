/*
 * Connects the four child views of a ControlCenterItemView to its fields and later disconnects
 * them. bind looks up each view by id through the given Finder and returns an Unbinder that holds
 * the target until unbind clears those fields.
 */
package de.calrorix.merchant.modules.controlcenter.components;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calrorix.merchant.R;

public class ControlCenterItemView$$ViewBinder<T extends ControlCenterItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ControlCenterItemView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if a view is missing or has another type, and the quoted
      // field name appears in that error.
      target.imageViewIcon = finder.findRequiredViewAsType(source, R.id.image_view_icon, "field 'imageViewIcon'", ImageView.class);
      target.textViewTitle = finder.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
      target.textViewDescription = finder.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
      target.action = finder.findRequiredViewAsType(source, R.id.action, "field 'action'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewIcon = null;
      target.textViewTitle = null;
      target.textViewDescription = null;
      target.action = null;

      this.target = null;
    }
  }
}
