/*
 * Sets the eleven field-injected dependencies of an UpdateCacheManager. injectMembers asks each
 * stored provider for a value and passes it to one static setter per field, and
 * UpdateCacheManager_Factory calls the same setters right after construction. The setters write
 * the fields directly, so those fields in UpdateCacheManager must stay non-private and in this
 * package.
 */
package de.calrorix.merchant.backend;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.services.MerchantAccountService;
import com.brivotra.api.services.MerchantsService;
import com.brivotra.api.services.OrganizationService;
import com.brivotra.api.services.ResourcesService;
import com.brivotra.api.v0.services.FeaturesService;
import com.brivotra.library.stores.ServiceStore;

import dagger.MembersInjector;

import de.calrorix.merchant.app.LegacyMetadataUtil;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class UpdateCacheManager_MembersInjector implements MembersInjector<UpdateCacheManager> {
  /**
   * The providers are kept as passed in, and none is queried until injectMembers runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OrganizationService> organizationServiceProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<FeaturesService> featuresServiceProvider;

  private final Provider<MerchantAccountService> merchantAccountServiceProvider;

  private final Provider<MerchantsService> merchantsServiceProvider;

  private final Provider<ResourcesService> resourcesServiceProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<LegacyMetadataUtil> legacyMetadataUtilProvider;

  private final Provider<ServiceStore> serviceStoreProvider;

  /**
   * Only stores the providers. It takes the same eleven in the same order as
   * UpdateCacheManager_Factory, which does not use this constructor but calls the static setters
   * directly.
   */
  public UpdateCacheManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<OrganizationService> organizationServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<FeaturesService> featuresServiceProvider,
      Provider<MerchantAccountService> merchantAccountServiceProvider,
      Provider<MerchantsService> merchantsServiceProvider,
      Provider<ResourcesService> resourcesServiceProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<LegacyMetadataUtil> legacyMetadataUtilProvider,
      Provider<ServiceStore> serviceStoreProvider) {
    this.contextProvider = contextProvider;
    this.organizationServiceProvider = organizationServiceProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.featuresServiceProvider = featuresServiceProvider;
    this.merchantAccountServiceProvider = merchantAccountServiceProvider;
    this.merchantsServiceProvider = merchantsServiceProvider;
    this.resourcesServiceProvider = resourcesServiceProvider;
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.legacyMetadataUtilProvider = legacyMetadataUtilProvider;
    this.serviceStoreProvider = serviceStoreProvider;
  }

  /**
   * Forwards to the constructor and serves as the static way to obtain a MembersInjector for
   * UpdateCacheManager.
   */
  public static MembersInjector<UpdateCacheManager> create(
      Provider<Context> contextProvider,
      Provider<OrganizationService> organizationServiceProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<FeaturesService> featuresServiceProvider,
      Provider<MerchantAccountService> merchantAccountServiceProvider,
      Provider<MerchantsService> merchantsServiceProvider,
      Provider<ResourcesService> resourcesServiceProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<LegacyMetadataUtil> legacyMetadataUtilProvider,
      Provider<ServiceStore> serviceStoreProvider) {
    return new UpdateCacheManager_MembersInjector(contextProvider, organizationServiceProvider, shorePreferencesProvider, featuresServiceProvider, merchantAccountServiceProvider, merchantsServiceProvider, resourcesServiceProvider, rxCallConverterProvider, analyticsServiceProvider, legacyMetadataUtilProvider, serviceStoreProvider);
  }

  @Override
  public void injectMembers(UpdateCacheManager instance) {
    // Each line queries its provider once. Calling injectMembers again on the same instance
    // therefore replaces every field with whatever the providers give at that time.
    injectContext(instance, contextProvider.get());
    injectOrganizationService(instance, organizationServiceProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectFeaturesService(instance, featuresServiceProvider.get());
    injectMerchantAccountService(instance, merchantAccountServiceProvider.get());
    injectMerchantsService(instance, merchantsServiceProvider.get());
    injectResourcesService(instance, resourcesServiceProvider.get());
    injectRxCallConverter(instance, rxCallConverterProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectLegacyMetadataUtil(instance, legacyMetadataUtilProvider.get());
    // Uses the same eleven setters in the same order as the factory's get, so an instance built by
    // the factory and one filled here end up with the same fields assigned.
    injectServiceStore(instance, serviceStoreProvider.get());
  }

  /**
   * The context is stored as given; which context it is depends on its provider, not on this
   * class.
   */
  public static void injectContext(UpdateCacheManager instance, Context context) {
    instance.context = context;
  }

  /**
   * Like every setter here, it assigns the field with no null check and no other side effect, so
   * it can also be called on its own to replace a single dependency.
   */
  public static void injectOrganizationService(UpdateCacheManager instance,
      OrganizationService organizationService) {
    instance.organizationService = organizationService;
  }

  /**
   * Setter names follow the pattern injectX for field X, and the factory calls them by those
   * names. Renaming a field in UpdateCacheManager means renaming its setter and the matching call
   * in the factory too.
   */
  public static void injectShorePreferences(UpdateCacheManager instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectFeaturesService(UpdateCacheManager instance,
      FeaturesService featuresService) {
    instance.featuresService = featuresService;
  }

  public static void injectMerchantAccountService(UpdateCacheManager instance,
      MerchantAccountService merchantAccountService) {
    instance.merchantAccountService = merchantAccountService;
  }

  public static void injectMerchantsService(UpdateCacheManager instance,
      MerchantsService merchantsService) {
    instance.merchantsService = merchantsService;
  }

  public static void injectResourcesService(UpdateCacheManager instance,
      ResourcesService resourcesService) {
    instance.resourcesService = resourcesService;
  }

  public static void injectRxCallConverter(UpdateCacheManager instance,
      RxCallConverter rxCallConverter) {
    instance.rxCallConverter = rxCallConverter;
  }

  public static void injectAnalyticsService(UpdateCacheManager instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectLegacyMetadataUtil(UpdateCacheManager instance,
      LegacyMetadataUtil legacyMetadataUtil) {
    instance.legacyMetadataUtil = legacyMetadataUtil;
  }

  /**
   * Last setter in both orders. A new dependency needs its own setter here, a provider field,
   * constructor and create parameters, and a line in injectMembers and in the factory's get.
   */
  public static void injectServiceStore(UpdateCacheManager instance, ServiceStore serviceStore) {
    instance.serviceStore = serviceStore;
  }
}
