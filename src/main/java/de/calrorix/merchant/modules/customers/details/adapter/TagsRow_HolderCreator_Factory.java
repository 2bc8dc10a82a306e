/*
 * Supplies TagsRow.HolderCreator objects to Dagger: create returns one shared factory, whereas get
 * and newInstance build a new creator on every call and keep no cache.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import dagger.internal.Factory;

public final class TagsRow_HolderCreator_Factory implements Factory<TagsRow.HolderCreator> {
  private static final TagsRow_HolderCreator_Factory INSTANCE = new TagsRow_HolderCreator_Factory();

  @Override
  public TagsRow.HolderCreator get() {
    return new TagsRow.HolderCreator();
  }

  public static TagsRow_HolderCreator_Factory create() {
    return INSTANCE;
  }

  public static TagsRow.HolderCreator newInstance() {
    return new TagsRow.HolderCreator();
  }
}
