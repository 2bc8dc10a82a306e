/*
 * Reads the customer id that the picker hands back, from either a result Intent or a Bundle, under
 * the same key CustomerSelectResultBuilder writes.
 */
package de.calrorix.merchant.modules.customers.select;

import android.content.Intent;
import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseResultModel;

public class CustomerSelectResult extends BaseResultModel {

  String customerId;

  public CustomerSelectResult(Intent data) {
    super(data);
  }

  public CustomerSelectResult(Bundle data) {
    super(data);
  }

  public String getCustomerId() {
    return customerId;
  }

  @Override
  protected void read(Bundle data) {
    // Bundle.getString returns null when the key is absent, so getCustomerId can return null.
    customerId = data.getString("extra_customer_id");
  }
}
