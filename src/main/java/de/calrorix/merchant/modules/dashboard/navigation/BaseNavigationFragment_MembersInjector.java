/*
 * Injects the RxBus field of a BaseNavigationFragment, fetching a value from the provider on each
 * injectMembers call. The static injectRxBus is reused by subclass injectors such as
 * NavigationDrawerFragment's.
 */
package de.calrorix.merchant.modules.dashboard.navigation;

import dagger.MembersInjector;

import de.calrorix.merchant.rx.RxBus;

import javax.inject.Provider;

public final class BaseNavigationFragment_MembersInjector
    implements MembersInjector<BaseNavigationFragment> {
  private final Provider<RxBus> rxBusProvider;

  public BaseNavigationFragment_MembersInjector(Provider<RxBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<BaseNavigationFragment> create(Provider<RxBus> rxBusProvider) {
    return new BaseNavigationFragment_MembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(BaseNavigationFragment instance) {
    injectRxBus(instance, rxBusProvider.get());
  }

  /**
   * Writes the field directly, so BaseNavigationFragment must keep rxBus visible within this
   * package.
   */
  public static void injectRxBus(BaseNavigationFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
