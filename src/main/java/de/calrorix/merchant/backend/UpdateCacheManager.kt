/*
 * Refreshes locally cached account data by fetching merchants, the merchant account, feature
 * toggles, services and resources, and writing each result into ShorePreferences. updateCaches
 * builds one deferred stream per source and combines them in two stages: first the merchant
 * account and merchants, then features, services and resources together. The second stage reads
 * the selected merchant uuid that the merchant step stores, so this order matters. The merchant
 * step also stops the whole refresh by throwing when the selected merchant's organization has the
 * "free_product" toggle set. Work is subscribed on the io scheduler and results are delivered on
 * the Android main thread.
 */
package de.calrorix.merchant.backend

import android.content.Context

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter
import com.brivotra.api.domain.Merchant
import com.brivotra.api.domain.MerchantAccount
import com.brivotra.api.domain.Organization
import com.brivotra.api.domain.Resource
import com.brivotra.api.querybuilders.MerchantAccountsApiQueryFactory
import com.brivotra.api.querybuilders.MerchantApiQueryFactory
import com.brivotra.api.querybuilders.ResourcesApiQueryFactory
import com.brivotra.api.querybuilders.base.ApiQuery
import com.brivotra.api.querybuilders.base.impl.FieldsImpl
import com.brivotra.api.services.MerchantAccountService
import com.brivotra.api.services.MerchantsService
import com.brivotra.api.services.OrganizationService
import com.brivotra.api.services.ResourcesService
import com.brivotra.api.v0.domain.FeatureToggles
import com.brivotra.api.v0.services.FeaturesService
import com.brivotra.library.stores.ServiceStore

import de.calrorix.merchant.R
import de.calrorix.merchant.app.LegacyMetadataUtil
import de.calrorix.merchant.app.analytics.AnalyticsService
import de.calrorix.merchant.rx.Notification
import de.calrorix.merchant.util.ShorePreferences

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.TimeZone

import javax.inject.Inject

/**
 * All dependencies arrive by field injection, so they must be set before updateCaches is called or
 * lateinit access throws.
 */
class UpdateCacheManager @Inject constructor() {

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var shorePreferences: ShorePreferences
    @Inject
    lateinit var serviceStore: ServiceStore
    @Inject
    lateinit var merchantsService: MerchantsService
    @Inject
    lateinit var merchantAccountService: MerchantAccountService
    @Inject
    lateinit var legacyMetadataUtil: LegacyMetadataUtil
    @Inject
    lateinit var rxCallConverter: RxCallConverter
    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var resourcesService: ResourcesService
    @Inject
    lateinit var featuresService: FeaturesService
    @Inject
    lateinit var organizationService: OrganizationService

    /**
     * Returns a cold stream: no request runs until it is subscribed, and any error from any step
     * ends it with onError.
     */
    fun updateCaches(): Observable<Notification> {
        /** Load Merchants **/
        val loadMerchants: Observable<List<Merchant>> = Observable.defer {
            // Inside defer, so the query is built fresh on each subscription.
            val queryBuilder: MerchantApiQueryFactory.Builder = MerchantApiQueryFactory.newBuilder()
            val query: ApiQuery = queryBuilder.build()
            rxCallConverter.bodyObservable(merchantsService.list(query))
        }.map { it.get() }.doOnNext {
            // The full list is stored before a selection is chosen from it.
            shorePreferences.merchants().set(it)
            val selectedMerchantUuid: String? = shorePreferences.selectedMerchantUuid().get()
            var selectedMerchant: Merchant? = it.find { merchant ->
                merchant.id == selectedMerchantUuid
            }
            // Falls back to the first merchant when no uuid is stored or the stored one is no
            // longer in the list, and persists that choice; an empty list makes it[0] throw, which
            // reaches the subscriber as an error.
            if (selectedMerchant == null) {
                selectedMerchant = it[0]
                shorePreferences.setSelectedMerchant(selectedMerchant)
            }

            // Changes the JVM-wide default time zone; a null or empty zone leaves the current
            // default untouched.
            selectedMerchant?.timeZone?.let { timeZoneString ->
                if (timeZoneString.isNotEmpty()) {
                    TimeZone.setDefault(TimeZone.getTimeZone(timeZoneString))
                }
            }
            legacyMetadataUtil.setupMetadata()

            /** special case: Free Users **/
            val merchantOrganizationId = selectedMerchant!!.organization.id
            val organizationQuery = ApiQuery(
                    null, null, null, null, null,
                    FieldsImpl().apply { fields("organizations", "feature_toggles") }
            )
            // execute() is a blocking call made on the thread running doOnNext, the io scheduler
            // here; a null body makes the !! below throw.
            val response = organizationService.get(merchantOrganizationId, organizationQuery).execute()
            val organization: Organization = response.body()?.get()!!
            // Only an exact true counts; a missing toggle or false lets the user through.
            if (true == organization.featureToggles().get("free_product")) {
                // Throwing inside doOnNext turns into onError, so the second stage never starts.
                throw UnauthorizedFreeUserException()
            }
        }

        /** Load Merchant Account **/
        val loadMerchantAccounts: Observable<MerchantAccount> = Observable.defer {
            val queryBuilder: MerchantAccountsApiQueryFactory.Builder = MerchantAccountsApiQueryFactory.newBuilder()
            val query: ApiQuery = queryBuilder.build()
            // Asks for the account of the current login rather than listing accounts.
            rxCallConverter.bodyObservable(merchantAccountService.me(query))
        }.map { it.get() }.doOnNext { merchantAccount ->
            shorePreferences.merchantAccount().set(merchantAccount)
            shorePreferences.userId().set(merchantAccount.id())
            shorePreferences.email().set(merchantAccount.email)
            shorePreferences.name().set(merchantAccount.name)
        }

        /** Load Features **/
        val loadFeatures: Observable<FeatureToggles> = rxCallConverter.bodyObservable(featuresService.list())
                .doOnNext { Backend.storeFeatureToggles(context, it) }

        /** Load Services **/
        val loadServices = Observable.defer {
            // Deferred so the uuid is read at subscription time, after the merchant step has
            // stored the selection.
            serviceStore.listAll(shorePreferences.selectedMerchantUuid().get()).toObservable()
        }.doOnNext {
            shorePreferences.services().set(it)
        }

        /** Load Resources **/
        val loadResources = Observable.defer {
            val queryBuilder = ResourcesApiQueryFactory.newBuilder()
                    .filter(ResourcesApiQueryFactory.FilterOption.MERCHANT, shorePreferences.selectedMerchantUuid().get())
            // set page size to 250 so that we ensure we capture all resources within one Api call
            queryBuilder.page.size(250)
            val query: ApiQuery = queryBuilder.build()
            rxCallConverter.bodyObservable(resourcesService.list(query))
        }.map { it.get() }.doOnNext {
            // Build a virtual resource "nicht zugewiesen"
            val unassignedResource = getUnassignedResource()
            // The synthetic entry is put at index 0 so it comes first wherever the cached list is
            // shown.
            it.add(0, unassignedResource)
            // Resources flagged isOnlyLogin are dropped from both the cache and the shown set.
            val filteredResources = it.filter { resource -> !resource.isOnlyLogin }
            shorePreferences.resources().set(filteredResources)

            val currentShownResources = shorePreferences.shownResources().get()
            val allResourceIds = filteredResources.map { resource ->
                resource.id
            }
            // The saved selection is kept only when it is non-empty and every id still exists; for
            // example, shown [A, B] against ids [UNASSIGNED, A, C] fails on B, so the shown set is
            // reset to all filtered resources.
            if (currentShownResources.isNotEmpty() == true && currentShownResources.all { resource ->
                                allResourceIds.contains(resource.id)
                            }) {
                // do nothing, so nothing will be saved to a preference object
            } else {
                // simply save all filtered resources
                shorePreferences.shownResources().set(filteredResources)
            }
        }

        // combineLatest waits until both sources have emitted, so flatMap subscribes the second
        // stage only after merchants and the account are cached.
        val mainRequests: Observable<Notification> =
            /** load merchant account and merchants first, then features, services and resources together **/
            Observable.combineLatest(loadMerchantAccounts, loadMerchants, { _: MerchantAccount, _: List<Merchant> ->
                Notification })
                .flatMap {
                    // Emits one Notification once features, services and resources have each
                    // emitted at least once.
                    Observable.combineLatest(loadFeatures, loadServices, loadResources,
                            { _: FeatureToggles, _: List<*>, _: MutableList<Resource> ->
                                Notification
                            })
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        return mainRequests
    }

    /**
     * Builds a placeholder with the fixed id "UNASSIGNED" and a localized name, so that an
     * unassigned choice can be selected like a real resource.
     */
    private fun getUnassignedResource(): Resource {
        val resource = Resource()
        resource.name = context.getString(R.string.not_assigned)
        resource.id = "UNASSIGNED"
        return resource
    }
}
