/*
 * Fills the four injected fields of a wide control-center fragment: injectMembers asks each
 * provider for a value in turn (presenter, analytics, PicassoUtil, preferences) and writes it
 * straight into the fragment's package-visible field. The static setters can also be called one by
 * one with values obtained elsewhere.
 */
package de.calrorix.merchant.modules.controlcenter.home.wide;

import dagger.MembersInjector;

import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.util.PicassoUtil;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class ControlCenterWideFragment_MembersInjector implements MembersInjector<ControlCenterWideFragment> {
  private final Provider<ControlCenterWideContract.Presenter> presenterProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PicassoUtil> picassoUtilProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  /**
   * Only stores the providers; values are fetched on each injectMembers call, so one injector can
   * serve many fragments.
   */
  public ControlCenterWideFragment_MembersInjector(
      Provider<ControlCenterWideContract.Presenter> presenterProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PicassoUtil> picassoUtilProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.picassoUtilProvider = picassoUtilProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  public static MembersInjector<ControlCenterWideFragment> create(
      Provider<ControlCenterWideContract.Presenter> presenterProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PicassoUtil> picassoUtilProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new ControlCenterWideFragment_MembersInjector(presenterProvider, analyticsServiceProvider, picassoUtilProvider, shorePreferencesProvider);
  }

  @Override
  public void injectMembers(ControlCenterWideFragment instance) {
    // Each setter stores whatever its provider returns, null included, without checks.
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectPicassoUtil(instance, picassoUtilProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
  }

  /**
   * Accepts Object and casts to the contract's Presenter, throwing ClassCastException for any
   * other type.
   */
  public static void injectPresenter(ControlCenterWideFragment instance, Object presenter) {
    instance.presenter = (ControlCenterWideContract.Presenter) presenter;
  }

  /**
   * A plain field assignment, so a later call replaces the earlier value.
   */
  public static void injectAnalyticsService(ControlCenterWideFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectPicassoUtil(ControlCenterWideFragment instance, PicassoUtil picassoUtil) {
    instance.picassoUtil = picassoUtil;
  }

  public static void injectShorePreferences(ControlCenterWideFragment instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }
}
