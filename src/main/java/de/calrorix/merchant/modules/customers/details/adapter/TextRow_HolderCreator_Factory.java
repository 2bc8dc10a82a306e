/*
 * Supplies TextRow.HolderCreator objects to Dagger: create returns one shared factory, whereas get
 * and newInstance build a new creator on every call and keep no cache.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import dagger.internal.Factory;

public final class TextRow_HolderCreator_Factory implements Factory<TextRow.HolderCreator> {
  private static final TextRow_HolderCreator_Factory INSTANCE = new TextRow_HolderCreator_Factory();

  @Override
  public TextRow.HolderCreator get() {
    return new TextRow.HolderCreator();
  }

  public static TextRow_HolderCreator_Factory create() {
    return INSTANCE;
  }

  public static TextRow.HolderCreator newInstance() {
    return new TextRow.HolderCreator();
  }
}
