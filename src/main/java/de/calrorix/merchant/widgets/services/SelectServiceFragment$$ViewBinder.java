/*
 * Binds the fragment's search field to the view with id tv_search on top of the base binding, and
 * sets it back to null on unbind. The view lookup happens in the unbinder's constructor, so
 * binding and lookup occur together.
 */
package de.calrorix.merchant.widgets.services;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.textfield.TextInputEditText;

import de.calrorix.merchant.R;

public final class SelectServiceFragment$$ViewBinder
    extends BaseSelectOptionsFragment$$ViewBinder<SelectServiceFragment> {
  @Override
  public Unbinder bind(Finder finder, SelectServiceFragment target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  private static final class InnerUnbinder
      extends BaseSelectOptionsFragment$$ViewBinder.InnerUnbinder<SelectServiceFragment> {
    @Override
    public void unbind() {
      SelectServiceFragment _target = this.target;
      super.unbind();
      _target.searchField = null;
    }

    InnerUnbinder(SelectServiceFragment target, Finder finder, Object source) {
      super(target, finder, source);
      // A missing view with this id, or one of another type, makes this lookup throw instead of
      // leaving the field unset.
      target.searchField = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'searchField'",
          TextInputEditText.class);
    }
  }
}
