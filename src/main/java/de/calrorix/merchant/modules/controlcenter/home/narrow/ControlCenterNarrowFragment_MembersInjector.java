/*
 * Fills the injected fields of a narrow control-center fragment: injectMembers asks each provider
 * for a value and assigns it straight to the fragment's package-visible field.
 */
package de.calrorix.merchant.modules.controlcenter.home.narrow;

import dagger.MembersInjector;

import de.calrorix.merchant.app.analytics.AnalyticsService;

import javax.inject.Provider;

public final class ControlCenterNarrowFragment_MembersInjector implements MembersInjector<ControlCenterNarrowFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ControlCenterNarrowContract.Presenter> presenterProvider;

  /**
   * Only the providers are stored here; nothing is fetched until injectMembers runs, so one
   * injector can serve many fragments.
   */
  public ControlCenterNarrowFragment_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ControlCenterNarrowContract.Presenter> presenterProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ControlCenterNarrowFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ControlCenterNarrowContract.Presenter> presenterProvider) {
    return new ControlCenterNarrowFragment_MembersInjector(analyticsServiceProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ControlCenterNarrowFragment instance) {
    // Analytics is set before the presenter, and neither setter checks for null, so a null from a
    // provider is stored as is.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAnalyticsService(ControlCenterNarrowFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Takes Object and casts, so passing anything other than the contract's Presenter fails with
   * ClassCastException at this line.
   */
  public static void injectPresenter(ControlCenterNarrowFragment instance, Object presenter) {
    instance.presenter = (ControlCenterNarrowContract.Presenter) presenter;
  }
}
