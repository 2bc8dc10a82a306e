/*
 * Customer list fragment variant with its own layout; its toolbar comes either from view binding
 * or from a caller through setToolbar.
 */
package de.calrorix.merchant.modules.customers.list;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import de.calrorix.merchant.R;

public class CustomerListNestedFragment extends CustomerListFragment {

    @Nullable @BindView(R.id.toolbar) Toolbar toolbar;

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * May return null, because the field is nullable and holds whatever binding or setToolbar
     * assigned last.
     */
    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_list_nested;
    }

}
