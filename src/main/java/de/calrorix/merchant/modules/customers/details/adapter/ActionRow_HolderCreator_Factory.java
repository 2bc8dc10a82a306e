/*
 * Supplies ActionRow.HolderCreator objects to Dagger through one shared factory instance, while
 * each get call builds a fresh creator because the creator needs nothing injected.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import dagger.internal.Factory;

public final class ActionRow_HolderCreator_Factory implements Factory<ActionRow.HolderCreator> {
  private static final ActionRow_HolderCreator_Factory INSTANCE = new ActionRow_HolderCreator_Factory();

  @Override
  public ActionRow.HolderCreator get() {
    return newInstance();
  }

  public static ActionRow_HolderCreator_Factory create() {
    return INSTANCE;
  }

  public static ActionRow.HolderCreator newInstance() {
    return new ActionRow.HolderCreator();
  }
}
