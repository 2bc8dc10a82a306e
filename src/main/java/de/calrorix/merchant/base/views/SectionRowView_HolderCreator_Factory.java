/*
 * Dagger factory for SectionRowView.HolderCreator. create returns one shared factory instance,
 * while get and newInstance each build a new HolderCreator with no dependencies.
 */
package de.calrorix.merchant.base.views;

import dagger.internal.Factory;

public final class SectionRowView_HolderCreator_Factory implements Factory<SectionRowView.HolderCreator> {
  private static final SectionRowView_HolderCreator_Factory INSTANCE =
      new SectionRowView_HolderCreator_Factory();

  @Override
  public SectionRowView.HolderCreator get() {
    return new SectionRowView.HolderCreator();
  }

  public static SectionRowView_HolderCreator_Factory create() {
    return INSTANCE;
  }

  public static SectionRowView.HolderCreator newInstance() {
    return new SectionRowView.HolderCreator();
  }
}
