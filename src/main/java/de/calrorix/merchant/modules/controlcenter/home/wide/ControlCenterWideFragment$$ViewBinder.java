/*
 * Binds and clears the wide fragment's view fields for ButterKnife: bind creates an InnerUnbinder
 * whose constructor looks up each required view in the source and assigns it to the fragment.
 * unbind nulls the same fields again. The unbinder keeps the target so it can clear it later, and
 * a second clear is refused.
 */
package de.calrorix.merchant.modules.controlcenter.home.wide;

import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calrorix.merchant.R;

public class ControlCenterWideFragment$$ViewBinder<T extends de.calrorix.merchant.modules.controlcenter.home.wide.ControlCenterWideFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends de.calrorix.merchant.modules.controlcenter.home.wide.ControlCenterWideFragment> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType fails if the id is absent or the view has another type; the
     * quoted string names the field in that error message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.imageViewAccountPhoto = finder.findRequiredViewAsType(source, R.id.imageViewAccountPhoto, "field 'imageViewAccountPhoto'", ImageView.class);
      target.textViewTitle = finder.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
      target.textViewDescription = finder.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
      target.spinnerCurrentBranch = finder.findRequiredViewAsType(source, R.id.spinnerCurrentBranch, "field 'spinnerCurrentBranch'", Spinner.class);
      target.textViewVersion = finder.findRequiredViewAsType(source, R.id.textViewVersion, "field 'textViewVersion'", TextView.class);
      target.textViewLibraries = finder.findRequiredViewAsType(source, R.id.textViewLibraries, "field 'textViewLibraries'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, 2131296746, "field 'toolbar'", Toolbar.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewAccountPhoto = null;
      target.textViewTitle = null;
      target.textViewDescription = null;
      target.spinnerCurrentBranch = null;
      target.textViewVersion = null;
      target.textViewLibraries = null;
      target.toolbar = null;

      // Dropping the reference marks the bindings as cleared and stops the unbinder from keeping
      // the fragment reachable.
      this.target = null;
    }
  }
}
