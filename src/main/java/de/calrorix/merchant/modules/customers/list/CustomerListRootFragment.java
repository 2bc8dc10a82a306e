/*
 * Root variant of the customer list fragment: it uses the root layout, titles its bound toolbar
 * with the customers string, and closes itself when the toolbar's navigation button is clicked.
 */
package de.calrorix.merchant.modules.customers.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import de.calrorix.merchant.R;
import de.calrorix.merchant.di.Injectable;

public class CustomerListRootFragment extends CustomerListFragment implements Injectable {

    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getToolbar().setTitle(getString(R.string.drawer_customers));
        // Passing null clears any subtitle already shown.
        this.getToolbar().setSubtitle(null);
        // The toolbar must be bound by this point, because it is dereferenced here and in the two
        // lines above.
        toolbar.setNavigationOnClickListener(navigationView -> closeFragment());
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_list_root;
    }
}
