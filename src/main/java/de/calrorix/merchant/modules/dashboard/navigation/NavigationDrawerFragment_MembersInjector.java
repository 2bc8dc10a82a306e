/*
 * Fills the injectable fields of a NavigationDrawerFragment from nine providers given at
 * construction. injectMembers first sets the RxBus inherited from BaseNavigationFragment, using
 * that class's own static setter. It then sets the fragment's eight fields in declaration order.
 * One of those fields holds a MembersInjector for NavigationHeaderView rather than a service. Each
 * static setter writes one field and can be used on its own.
 */
package de.calrorix.merchant.modules.dashboard.navigation;

import com.brivotra.api.services.BeamerService;

import dagger.MembersInjector;

import de.calrorix.merchant.app.UserService;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.data.repository.CalendarRepository;
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationManager;
import de.calrorix.merchant.rx.RxBus;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class NavigationDrawerFragment_MembersInjector
    implements MembersInjector<NavigationDrawerFragment> {
  /**
   * Feeds the field declared in BaseNavigationFragment, not one of this fragment's own fields.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<BeamerService> beamerServiceProvider;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ConversationManager> conversationManagerProvider;

  /**
   * Provides the MerchantUUID written to the fragment's selectedMerchantId.
   * NavigationHeaderView_MembersInjector takes a provider of the same type for its field of the
   * same name.
   */
  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  /**
   * A provider of an injector, not of a view: get() yields a
   * MembersInjector<NavigationHeaderView>, which the fragment receives as a plain field.
   */
  private final Provider<MembersInjector<NavigationHeaderView>>
      navigationHeaderViewMembersInjectorProvider;

  /**
   * Each of the nine providers has a distinct type argument, so passing them in the wrong order
   * fails to compile.
   */
  public NavigationDrawerFragment_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<BeamerService> beamerServiceProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<UserService> userServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ConversationManager> conversationManagerProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider,
      Provider<MembersInjector<NavigationHeaderView>>
          navigationHeaderViewMembersInjectorProvider) {
    this.rxBusProvider = rxBusProvider;
    this.beamerServiceProvider = beamerServiceProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.conversationManagerProvider = conversationManagerProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
    this.navigationHeaderViewMembersInjectorProvider = navigationHeaderViewMembersInjectorProvider;
  }

  /**
   * Factory that matches the constructor and returns the result typed as MembersInjector, so
   * callers need not name this class.
   */
  public static MembersInjector<NavigationDrawerFragment> create(
      Provider<RxBus> rxBusProvider,
      Provider<BeamerService> beamerServiceProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<UserService> userServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ConversationManager> conversationManagerProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider,
      Provider<MembersInjector<NavigationHeaderView>>
          navigationHeaderViewMembersInjectorProvider) {
    return new NavigationDrawerFragment_MembersInjector(
        rxBusProvider,
        beamerServiceProvider,
        calendarRepositoryProvider,
        userServiceProvider,
        shorePreferencesProvider,
        analyticsServiceProvider,
        conversationManagerProvider,
        selectedMerchantIdProvider,
        navigationHeaderViewMembersInjectorProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    // Reusing the base class's setter keeps the inherited field's assignment in one place; it runs
    // before the fragment's own fields are filled.
    BaseNavigationFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    injectBeamerService(instance, beamerServiceProvider.get());
    injectCalendarRepository(instance, calendarRepositoryProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectConversationManager(instance, conversationManagerProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
    // Stores the injector itself; no NavigationHeaderView is injected at this point.
    injectNavigationHeaderViewMembersInjector(
        instance, navigationHeaderViewMembersInjectorProvider.get());
  }

  public static void injectBeamerService(
      NavigationDrawerFragment instance, BeamerService beamerService) {
    instance.beamerService = beamerService;
  }

  public static void injectCalendarRepository(
      NavigationDrawerFragment instance, CalendarRepository calendarRepository) {
    instance.calendarRepository = calendarRepository;
  }

  public static void injectUserService(
      NavigationDrawerFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectShorePreferences(
      NavigationDrawerFragment instance, ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectAnalyticsService(
      NavigationDrawerFragment instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectConversationManager(
      NavigationDrawerFragment instance, ConversationManager conversationManager) {
    instance.conversationManager = conversationManager;
  }

  public static void injectSelectedMerchantId(
      NavigationDrawerFragment instance, MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }

  /**
   * Writes the field directly, so the fragment must keep it visible within this package.
   */
  public static void injectNavigationHeaderViewMembersInjector(
      NavigationDrawerFragment instance,
      MembersInjector<NavigationHeaderView> navigationHeaderViewMembersInjector) {
    instance.navigationHeaderViewMembersInjector = navigationHeaderViewMembersInjector;
  }
}
