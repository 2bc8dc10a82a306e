/*
 * Supplies AdditionalInfoRow.HolderCreator objects to Dagger from a single shared factory; every
 * get or newInstance call returns a new creator, since the creator has no injected members.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import dagger.internal.Factory;

public final class AdditionalInfoRow_HolderCreator_Factory implements Factory<AdditionalInfoRow.HolderCreator> {
  private static final AdditionalInfoRow_HolderCreator_Factory INSTANCE = new AdditionalInfoRow_HolderCreator_Factory();

  @Override
  public AdditionalInfoRow.HolderCreator get() {
    return newInstance();
  }

  public static AdditionalInfoRow_HolderCreator_Factory create() {
    return INSTANCE;
  }

  public static AdditionalInfoRow.HolderCreator newInstance() {
    return new AdditionalInfoRow.HolderCreator();
  }
}
