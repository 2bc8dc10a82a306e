/*
 * Builds UpdateCacheManager objects for Dagger. It keeps one Provider per dependency, creates the
 * manager with its no-argument constructor, then sets all eleven dependencies as fields through
 * the static setters of UpdateCacheManager_MembersInjector. get fills the same eleven fields in
 * the same order as injectMembers in that class, so both routes assign the same fields.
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

import dagger.internal.Factory;

import de.calrorix.merchant.app.LegacyMetadataUtil;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class UpdateCacheManager_Factory implements Factory<UpdateCacheManager> {
  /**
   * Each provider is queried once per get call. Whether it hands out a fresh or a shared object
   * depends on how its binding is declared, not on this class.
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
   * The providers are stored unchanged, and none is queried until get runs. Building the factory
   * therefore does not touch any of the services.
   */
  public UpdateCacheManager_Factory(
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

  @Override
  public UpdateCacheManager get() {
    // The manager exists with all fields unset until the setters below run, so its constructor
    // cannot rely on any of them.
    UpdateCacheManager instance = newInstance();
    UpdateCacheManager_MembersInjector.injectContext(instance, contextProvider.get());
    UpdateCacheManager_MembersInjector.injectOrganizationService(instance, organizationServiceProvider.get());
    UpdateCacheManager_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    UpdateCacheManager_MembersInjector.injectFeaturesService(instance, featuresServiceProvider.get());
    UpdateCacheManager_MembersInjector.injectMerchantAccountService(instance, merchantAccountServiceProvider.get());
    UpdateCacheManager_MembersInjector.injectMerchantsService(instance, merchantsServiceProvider.get());
    UpdateCacheManager_MembersInjector.injectResourcesService(instance, resourcesServiceProvider.get());
    UpdateCacheManager_MembersInjector.injectRxCallConverter(instance, rxCallConverterProvider.get());
    UpdateCacheManager_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    UpdateCacheManager_MembersInjector.injectLegacyMetadataUtil(instance, legacyMetadataUtilProvider.get());
    // After this last setter every field holds whatever its provider returned, with no null check,
    // and only then is the instance handed back.
    UpdateCacheManager_MembersInjector.injectServiceStore(instance, serviceStoreProvider.get());
    return instance;
  }

  /**
   * Static entry point that only forwards to the constructor. Adding a dependency means changing
   * the field list, both parameter lists, this call and get together.
   */
  public static UpdateCacheManager_Factory create(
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
    return new UpdateCacheManager_Factory(contextProvider, organizationServiceProvider, shorePreferencesProvider, featuresServiceProvider, merchantAccountServiceProvider, merchantsServiceProvider, resourcesServiceProvider, rxCallConverterProvider, analyticsServiceProvider, legacyMetadataUtilProvider, serviceStoreProvider);
  }

  /**
   * Only runs the constructor. A manager obtained this way has none of its eleven fields set until
   * injectMembers or the setters are applied.
   */
  public static UpdateCacheManager newInstance() {
    return new UpdateCacheManager();
  }
}
