/*
 * Dagger factory that builds a CustomerListRow.CustomerListViewHolder from three providers: the
 * parent row, the item view and a wide-layout flag. get asks each provider for a value on every
 * call and so creates a new holder each time. The static newInstance takes the values directly.
 */
package de.calrorix.merchant.modules.customers.adapters;

import android.view.View;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerListRow_CustomerListViewHolder_Factory implements Factory<CustomerListRow.CustomerListViewHolder> {
  private final Provider<CustomerListRow> parentProvider;

  private final Provider<View> itemViewProvider;

  private final Provider<Boolean> isWideProvider;

  public CustomerListRow_CustomerListViewHolder_Factory(
      Provider<CustomerListRow> parentProvider, Provider<View> itemViewProvider,
      Provider<Boolean> isWideProvider) {
    this.parentProvider = parentProvider;
    this.itemViewProvider = itemViewProvider;
    this.isWideProvider = isWideProvider;
  }

  @Override
  public CustomerListRow.CustomerListViewHolder get() {
    // isWideProvider yields a Boolean that is unboxed for newInstance's boolean parameter, so a
    // null value there throws NullPointerException.
    return newInstance(parentProvider.get(), itemViewProvider.get(), isWideProvider.get());
  }

  public static CustomerListRow_CustomerListViewHolder_Factory create(
      Provider<CustomerListRow> parentProvider, Provider<View> itemViewProvider,
      Provider<Boolean> isWideProvider) {
    return new CustomerListRow_CustomerListViewHolder_Factory(parentProvider, itemViewProvider, isWideProvider);
  }

  public static CustomerListRow.CustomerListViewHolder newInstance(CustomerListRow parent,
      View itemView, boolean isWide) {
    return new CustomerListRow.CustomerListViewHolder(parent, itemView, isWide);
  }
}
