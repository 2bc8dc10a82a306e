/*
 * Butter Knife binder for StripeButtonsView. bind creates an InnerUnbinder, whose constructor
 * looks up the three image buttons and six divider views in source by id and writes them into the
 * view's fields. A later unbind clears all those fields and drops its reference to the view. Every
 * lookup is required, so binding fails if the inflated layout lacks any of these ids.
 */
package de.calrorix.merchant.modules.openAppointments.views;

import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StripeButtonsView$$ViewBinder<T extends de.calrorix.merchant.modules.openAppointments.views.StripeButtonsView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends de.calrorix.merchant.modules.openAppointments.views.StripeButtonsView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name only serves to describe the failure when the view is missing or is
      // not an ImageButton.
      target.buttonLeft = finder.findRequiredViewAsType(source, de.calrorix.merchant.R.id.buttonLeft, "field 'buttonLeft'", ImageButton.class);
      target.buttonMiddle = finder.findRequiredViewAsType(source, de.calrorix.merchant.R.id.buttonMiddle, "field 'buttonMiddle'", ImageButton.class);
      target.buttonRight = finder.findRequiredViewAsType(source, de.calrorix.merchant.R.id.buttonRight, "field 'buttonRight'", ImageButton.class);
      target.dividerOne = finder.findRequiredView(source, de.calrorix.merchant.R.id.dividerOne, "field 'dividerOne'");
      target.dividerTwo = finder.findRequiredView(source, de.calrorix.merchant.R.id.dividerTwo, "field 'dividerTwo'");
      target.dividerTop = finder.findRequiredView(source, de.calrorix.merchant.R.id.dividerTop, "field 'dividerTop'");
      target.dividerLeft = finder.findRequiredView(source, de.calrorix.merchant.R.id.dividerLeft, "field 'dividerLeft'");
      target.dividerRight = finder.findRequiredView(source, de.calrorix.merchant.R.id.dividerRight, "field 'dividerRight'");
      target.dividerBottom = finder.findRequiredView(source, de.calrorix.merchant.R.id.dividerBottom, "field 'dividerBottom'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can be released
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.buttonLeft = null;
      target.buttonMiddle = null;
      target.buttonRight = null;
      target.dividerOne = null;
      target.dividerTwo = null;
      target.dividerTop = null;
      target.dividerLeft = null;
      target.dividerRight = null;
      target.dividerBottom = null;

      // Clearing target last is what lets a repeated unbind be detected.
      this.target = null;
    }
  }
}
