/*
 * Builds the picker's result bundle, which holds only the chosen customer's id under the key
 * CustomerSelectResult reads.
 */
package de.calrorix.merchant.modules.customers.select;

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder;
import com.brivotra.api.domain.Customer;

public class CustomerSelectResultBuilder extends BaseArgumentsBuilder {

  public CustomerSelectResultBuilder setCustomer(Customer customer) {
    // Only the id is stored, not the whole Customer; returning this allows chained calls.
    bundle.putString("extra_customer_id", customer.getId());
    return this;
  }
}
