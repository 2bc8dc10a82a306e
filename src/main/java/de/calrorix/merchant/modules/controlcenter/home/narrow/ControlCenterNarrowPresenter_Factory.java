/*
 * Supplies ControlCenterNarrowPresenter instances for Dagger: create returns one shared stateless
 * factory, while get and newInstance each build a new presenter, since it takes no dependencies.
 */
package de.calrorix.merchant.modules.controlcenter.home.narrow;

import dagger.internal.Factory;

public final class ControlCenterNarrowPresenter_Factory implements Factory<ControlCenterNarrowPresenter> {
  private static final ControlCenterNarrowPresenter_Factory INSTANCE = new ControlCenterNarrowPresenter_Factory();

  @Override
  public ControlCenterNarrowPresenter get() {
    return new ControlCenterNarrowPresenter();
  }

  public static ControlCenterNarrowPresenter_Factory create() {
    return INSTANCE;
  }

  public static ControlCenterNarrowPresenter newInstance() {
    return new ControlCenterNarrowPresenter();
  }
}
