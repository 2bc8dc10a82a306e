/*
 * Supplies SectionRow.HolderCreator objects to Dagger; with no dependencies, create hands out one
 * shared factory, while get and newInstance each build a fresh, uncached creator.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import dagger.internal.Factory;

public final class SectionRow_HolderCreator_Factory implements Factory<SectionRow.HolderCreator> {
  private static final SectionRow_HolderCreator_Factory INSTANCE = new SectionRow_HolderCreator_Factory();

  @Override
  public SectionRow.HolderCreator get() {
    return new SectionRow.HolderCreator();
  }

  public static SectionRow_HolderCreator_Factory create() {
    return INSTANCE;
  }

  public static SectionRow.HolderCreator newInstance() {
    return new SectionRow.HolderCreator();
  }
}
