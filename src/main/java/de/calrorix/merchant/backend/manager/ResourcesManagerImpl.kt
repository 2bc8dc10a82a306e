/*
 * Fetches resources through the resources service; each call runs a blocking request on
 * subscription and passes the response, context and emitter to proceed. The default query builder
 * restricts results to the selected merchant and pages by 250. list and get use whatever query
 * they are given, so a caller that wants the merchant filter must start from that builder. context
 * and selectedMerchantId are field-injected and must be set before use.
 */
package de.calrorix.merchant.backend.manager

import android.content.Context

import com.brivotra.api.domain.Resource
import com.brivotra.api.querybuilders.ResourcesApiQueryFactory
import com.brivotra.api.querybuilders.base.ApiQuery
import com.brivotra.api.services.ResourcesService

import de.calrorix.merchant.commons.extensions.proceed
import de.calrorix.merchant.data.MerchantUUID
import de.calrorix.merchant.util.ShorePreferences

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResourcesManagerImpl @Inject constructor(
    var service: ResourcesService) : ResourcesManager {

    // region Members

    @Inject
    lateinit var context: Context

    /**
     * uuid is read on each getDefaultApiQueryBuilder call, so the filter uses the value current at
     * that moment.
     */
    @Inject
    lateinit var selectedMerchantId: MerchantUUID

    @Inject
    lateinit var shorePreferences: ShorePreferences

    // endregion

    override fun getDefaultApiQueryBuilder(): ResourcesApiQueryFactory.Builder {
        // A fresh builder is made per call, so one caller's added filters never reach another.
        val builder = ResourcesApiQueryFactory.newBuilder()
        builder.page.size(250)
        builder.filter(ResourcesApiQueryFactory.FilterOption.MERCHANT, selectedMerchantId.uuid)

        return builder
    }

    // region Public operations

    @Suppress("DuplicatedCode")
    override fun list(query: ApiQuery): Flowable<List<Resource>> = Flowable.create({
        // The request is sent with the query passed by the caller.
        val response = service.list(query).execute()
        response.proceed(context, it)
    }, BackpressureStrategy.BUFFER)

    override fun get(id: String, query: ApiQuery): Flowable<Resource> = Flowable.create({
        // The single-resource lookup also uses the query passed by the caller.
        val response = service.get(id, query).execute()
        response.proceed(context, it)
    }, BackpressureStrategy.BUFFER)

    // endregion
}
