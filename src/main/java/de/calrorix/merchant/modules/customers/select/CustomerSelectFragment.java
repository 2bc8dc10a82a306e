/*
 * Reuses the customer list screen as a picker. Tapping a customer stores its id in a result
 * bundle, sets RESULT_OK and closes the fragment.
 */
package de.calrorix.merchant.modules.customers.select;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import de.calrorix.merchant.R;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.modules.customers.list.CustomerListRootFragment;

public class CustomerSelectFragment extends CustomerListRootFragment implements Injectable {

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setCustomerCallback(customer -> {
      CustomerSelectResultBuilder builder = new CustomerSelectResultBuilder();
      builder.setCustomer(customer);
      setResult(Activity.RESULT_OK, builder.getBundle());
      closeFragment();
    });
    // Toolbar navigation closes without calling setResult, so no customer id is handed back on
    // this path.
    getToolbar().setNavigationOnClickListener(v -> closeFragment());
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_customer_list_select;
  }
}
