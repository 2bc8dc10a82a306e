/*
 * Gives Dagger AddressRow.HolderCreator objects from one shared factory; each get call builds a
 * new creator, because nothing needs to be injected into it.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import dagger.internal.Factory;

public final class AddressRow_HolderCreator_Factory implements Factory<AddressRow.HolderCreator> {
  private static final AddressRow_HolderCreator_Factory INSTANCE = new AddressRow_HolderCreator_Factory();

  @Override
  public AddressRow.HolderCreator get() {
    return newInstance();
  }

  public static AddressRow_HolderCreator_Factory create() {
    return INSTANCE;
  }

  public static AddressRow.HolderCreator newInstance() {
    return new AddressRow.HolderCreator();
  }
}
