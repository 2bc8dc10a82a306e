/*
 * Dagger factory for OpenAppointmentsAdapterConfig. create always hands out one shared factory,
 * while get and newInstance each build a fresh config through the no-argument constructor.
 */
package de.calrorix.merchant.modules.openAppointments.adapter;

import dagger.internal.Factory;

public final class OpenAppointmentsAdapterConfig_Factory implements Factory<OpenAppointmentsAdapterConfig> {
  private static final OpenAppointmentsAdapterConfig_Factory INSTANCE = new OpenAppointmentsAdapterConfig_Factory();

  @Override
  public OpenAppointmentsAdapterConfig get() {
    return new OpenAppointmentsAdapterConfig();
  }

  public static OpenAppointmentsAdapterConfig_Factory create() {
    return INSTANCE;
  }

  public static OpenAppointmentsAdapterConfig newInstance() {
    return new OpenAppointmentsAdapterConfig();
  }
}
