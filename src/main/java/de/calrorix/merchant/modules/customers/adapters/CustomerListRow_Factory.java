/*
 * Dagger factory for CustomerListRow, which needs no dependencies; create always returns one
 * shared factory, while get and newInstance build a new row on each call.
 */
package de.calrorix.merchant.modules.customers.adapters;

import dagger.internal.Factory;

public final class CustomerListRow_Factory implements Factory<CustomerListRow> {
  private static final CustomerListRow_Factory INSTANCE = new CustomerListRow_Factory();

  @Override
  public CustomerListRow get() {
    return newInstance();
  }

  public static CustomerListRow_Factory create() {
    return INSTANCE;
  }

  public static CustomerListRow newInstance() {
    return new CustomerListRow();
  }
}
