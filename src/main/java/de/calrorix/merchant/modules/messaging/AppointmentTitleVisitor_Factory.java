/*
 * Dagger factory for AppointmentTitleVisitor. The factory holds no state, so create always returns
 * one shared instance, while get and newInstance each build a fresh visitor with its own empty
 * name list.
 */
package de.calrorix.merchant.modules.messaging;

import dagger.internal.Factory;

public final class AppointmentTitleVisitor_Factory implements Factory<AppointmentTitleVisitor> {
  private static final AppointmentTitleVisitor_Factory INSTANCE = new AppointmentTitleVisitor_Factory();

  @Override
  public AppointmentTitleVisitor get() {
    return new AppointmentTitleVisitor();
  }

  public static AppointmentTitleVisitor_Factory create() {
    return INSTANCE;
  }

  public static AppointmentTitleVisitor newInstance() {
    return new AppointmentTitleVisitor();
  }
}
