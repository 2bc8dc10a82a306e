/*
 * Registers the activity-level subcomponents and maps each activity class to the builder of its
 * subcomponent. The Android injector uses this map to find the right factory when an activity asks
 * to be injected. Each entry is a Binds into a map keyed by ClassKey, and the key must be the
 * concrete activity class because lookup goes by the instance's class. An activity with no entry
 * cannot be injected through this map, and two entries for one key stop the graph from building.
 */
package de.calrorix.merchant.di;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.calrorix.merchant.base.navigation.NavActivity;
import de.calrorix.merchant.base.navigation.NavActivitySubComponent;
import de.calrorix.merchant.modules.customers.agenda.CustomerAgendaActivity;
import de.calrorix.merchant.modules.customers.agenda.CustomerAgendaActivitySubComponent;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.dashboard.DashboardSubComponent;
import de.calrorix.merchant.modules.images.ImagePreviewActivity;
import de.calrorix.merchant.modules.images.ImagePreviewSubComponent;
import de.calrorix.merchant.modules.login.LoginActivity;
import de.calrorix.merchant.modules.login.LoginSubComponent;
import de.calrorix.merchant.modules.onboarding.OnboardingActivity;
import de.calrorix.merchant.modules.onboarding.OnboardingSubComponent;
import de.calrorix.merchant.modules.onboarding.SplashActivity;
import de.calrorix.merchant.modules.onboarding.SplashSubComponent;

/**
 * Listing a subcomponent here is what makes its Builder available to bind below. The seven
 * subcomponents pair one to one with the seven map entries.
 */
@dagger.Module(subcomponents = {
    LoginSubComponent.class,
    SplashSubComponent.class,
    DashboardSubComponent.class,
    ImagePreviewSubComponent.class,
    NavActivitySubComponent.class,
    CustomerAgendaActivitySubComponent.class,
    OnboardingSubComponent.class,
})
public abstract class BuildersModule {
  @Binds
  @IntoMap
  @ClassKey(LoginActivity.class)
  abstract AndroidInjector.Factory<?> bindLoginActivityInjectorFactory(
      LoginSubComponent.Builder builder);

  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindSplashActivityInjectorFactory(
      SplashSubComponent.Builder builder);

  @Binds
  @IntoMap
  @ClassKey(DashboardActivity.class)
  abstract AndroidInjector.Factory<?> bindDashboardActivityInjectorFactory(
      DashboardSubComponent.Builder builder);

  @Binds
  @IntoMap
  @ClassKey(ImagePreviewActivity.class)
  abstract AndroidInjector.Factory<?> bindImagePreviewActivityInjectorFactory(
      ImagePreviewSubComponent.Builder builder);

  // The method name does not match its key, but only the ClassKey matters for lookup, so
  // NavActivity maps to the NavActivitySubComponent builder.
  @Binds
  @IntoMap
  @ClassKey(NavActivity.class)
  abstract AndroidInjector.Factory<?> bindSingleFragmentActivityInjectorFactory(
      NavActivitySubComponent.Builder builder);

  @Binds
  @IntoMap
  @ClassKey(CustomerAgendaActivity.class)
  abstract AndroidInjector.Factory<?> bindCustomerAgendaInjectorFactory(
      CustomerAgendaActivitySubComponent.Builder builder);

  @Binds
  @IntoMap
  @ClassKey(OnboardingActivity.class)
  abstract AndroidInjector.Factory<?> bindOnboardingActivityInjectorFactory(
      OnboardingSubComponent.Builder builder);
}
