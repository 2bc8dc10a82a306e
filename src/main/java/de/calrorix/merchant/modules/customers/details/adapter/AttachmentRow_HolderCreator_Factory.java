/*
 * Gives Dagger AttachmentRow.HolderCreator objects: the factory itself is a single static
 * instance, and every get call returns a newly built creator.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import dagger.internal.Factory;

public final class AttachmentRow_HolderCreator_Factory implements Factory<AttachmentRow.HolderCreator> {
  private static final AttachmentRow_HolderCreator_Factory INSTANCE = new AttachmentRow_HolderCreator_Factory();

  @Override
  public AttachmentRow.HolderCreator get() {
    return newInstance();
  }

  public static AttachmentRow_HolderCreator_Factory create() {
    return INSTANCE;
  }

  public static AttachmentRow.HolderCreator newInstance() {
    return new AttachmentRow.HolderCreator();
  }
}
