/*
 * Binds the toolbar and the list for a select-options fragment. The InnerUnbinder constructor
 * looks up both views by id in the source and writes them into the target's package-private
 * fields. findRequiredViewAsType fails when a view is missing or has the wrong type. unbind clears
 * the same fields and then drops the target, so the binder can be used once.
 */
package de.calrorix.merchant.widgets.services;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calrorix.merchant.R;

/**
 * Binds the toolbar and the options list that every select-options layout has; subclass binders
 * extend it for their own fields.
 */
public class BaseSelectOptionsFragment$$ViewBinder<T extends BaseSelectOptionsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BaseSelectOptionsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.recyclerView = null;

      // Dropping the reference marks this unbinder as spent and stops it from holding the
      // fragment.
      this.target = null;
    }
  }
}
