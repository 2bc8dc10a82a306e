/*
 * Sets the eight injected fields of an existing ConversationListFragment. They are analytics, the
 * Rx bus, the tablet utility, the conversation service, the list adapter, preferences, the Rx call
 * converter and the selected merchant id. Each Provider is stored at construction and asked once
 * per injectMembers call, in that fixed order, and its result is written straight into the
 * fragment's field. The static inject methods expose each assignment on its own, so a caller can
 * set or replace one dependency without touching the rest.
 */
package de.calrorix.merchant.modules.messaging.conversations.list;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.services.ConversationService;

import dagger.MembersInjector;

import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.rx.RxBus;
import de.calrorix.merchant.util.ShorePreferences;
import de.calrorix.merchant.util.TabletUtil;

import javax.inject.Provider;

public final class ConversationListFragment_MembersInjector
    implements MembersInjector<ConversationListFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<TabletUtil> tabletUtilProvider;

  private final Provider<ConversationService> conversationServiceProvider;

  /**
   * This Provider is resolved in injectMembers, so the fragment receives an adapter object, not a
   * Provider of adapters, unlike the visitor fields inside the adapter.
   */
  private final Provider<ConversationListAdapter> adapterProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public ConversationListFragment_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<TabletUtil> tabletUtilProvider,
      Provider<ConversationService> conversationServiceProvider,
      Provider<ConversationListAdapter> adapterProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.rxBusProvider = rxBusProvider;
    this.tabletUtilProvider = tabletUtilProvider;
    this.conversationServiceProvider = conversationServiceProvider;
    this.adapterProvider = adapterProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  public static MembersInjector<ConversationListFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<TabletUtil> tabletUtilProvider,
      Provider<ConversationService> conversationServiceProvider,
      Provider<ConversationListAdapter> adapterProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new ConversationListFragment_MembersInjector(
        analyticsServiceProvider,
        rxBusProvider,
        tabletUtilProvider,
        conversationServiceProvider,
        adapterProvider,
        shorePreferencesProvider,
        rxCallConverterProvider,
        selectedMerchantIdProvider);
  }

  /**
   * All eight get() calls run on every call. If one Provider throws, the fields before it are
   * already written and those after it keep their old values.
   */
  @Override
  public void injectMembers(ConversationListFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectTabletUtil(instance, tabletUtilProvider.get());
    injectConversationService(instance, conversationServiceProvider.get());
    // The adapter is taken from its Provider at this point, so any work that Provider does to
    // build the adapter happens during the fragment's injection.
    injectAdapter(instance, adapterProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectRxCallConverter(instance, rxCallConverterProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  /**
   * Each of these methods writes one field and nothing else. The fragment's fields must not be
   * private, or these direct assignments would not compile.
   */
  public static void injectAnalyticsService(
      ConversationListFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectRxBus(
      ConversationListFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectTabletUtil(
      ConversationListFragment instance, TabletUtil tabletUtil) {
    instance.tabletUtil = tabletUtil;
  }

  public static void injectConversationService(
      ConversationListFragment instance,
      ConversationService conversationService) {
    instance.conversationService = conversationService;
  }

  /**
   * The adapter is replaced as a whole, and nothing here connects it to the fragment's views.
   */
  public static void injectAdapter(
      ConversationListFragment instance, ConversationListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectShorePreferences(
      ConversationListFragment instance, ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectRxCallConverter(
      ConversationListFragment instance, RxCallConverter rxCallConverter) {
    instance.rxCallConverter = rxCallConverter;
  }

  /**
   * The merchant id is stored as the injected MerchantUUID object, not as a copied string.
   */
  public static void injectSelectedMerchantId(
      ConversationListFragment instance, MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
