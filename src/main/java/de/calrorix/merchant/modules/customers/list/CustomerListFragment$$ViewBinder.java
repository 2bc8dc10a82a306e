/*
 * Binds CustomerListFragment's views from an inflated layout. Constructing InnerUnbinder looks up
 * the views and writes them into the fragment's fields, and unbind sets those fields back to null.
 * Only the recycler view is required; the menu and both buttons stay null when the layout lacks
 * them.
 */
package de.calrorix.merchant.modules.customers.list;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import de.calrorix.merchant.R;

/**
 * Binds the views every customer list layout shares; the action buttons exist only in the root
 * layout, so they are optional.
 */
public class CustomerListFragment$$ViewBinder<T extends CustomerListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CustomerListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The required lookup fails when the id is missing or has another type. The optional lookups
      // return null instead, which is why the fragment null-checks those three fields.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.floatingActionMenu = finder.findOptionalViewAsType(source, R.id.fab_menu, "field 'floatingActionMenu'", FloatingActionMenu.class);
      target.buttonCreateCustomer = finder.findOptionalViewAsType(source, R.id.fab_create_customer, "field 'buttonCreateCustomer'", FloatingActionButton.class);
      target.buttonImportContacts = finder.findOptionalViewAsType(source, R.id.fab_import_contacts, "field 'buttonImportContacts'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.floatingActionMenu = null;
      target.buttonCreateCustomer = null;
      target.buttonImportContacts = null;

      this.target = null;
    }
  }
}
