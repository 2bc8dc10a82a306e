/*
 * Implements CustomerManager on top of CustomerService, with event history coming from
 * LegacyCustomerService. Each operation wraps a blocking execute() in Flowable.create with BUFFER
 * backpressure, so the request runs on subscription, on the subscriber's thread. Most responses go
 * to the proceed extension together with the emitter. Single-customer calls attach the default
 * query, which is scoped to the selected merchant. context and selectedMerchantId are
 * field-injected, so they must be set before any builder or call is used.
 */
package de.calrorix.merchant.backend.manager

import android.content.Context

import com.brivotra.api.domain.Customer
import com.brivotra.api.domain.CustomerAttributeDefinition
import com.brivotra.api.domain.CustomerTag
import com.brivotra.api.domain.EventHistory
import com.brivotra.api.querybuilders.CustomersApiQueryFactory
import com.brivotra.api.querybuilders.base.ApiQuery
import com.brivotra.api.services.CustomerService
import com.brivotra.api.services.LegacyCustomerService

import de.calrorix.merchant.commons.extensions.errorBody
import de.calrorix.merchant.commons.extensions.proceed
import de.calrorix.merchant.data.MerchantUUID

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CustomerManagerImpl @Inject internal constructor(val service: CustomerService, val legacyService: LegacyCustomerService) : CustomerManager {

  /**
   * Passed to the proceed and errorBody extensions with each response.
   */
  @Inject
  lateinit var context: Context

  /**
   * Its uuid is read every time a builder is made and is not cached here.
   */
  @Inject
  lateinit var selectedMerchantId: MerchantUUID;

  /**
   * The default query keeps this merchant's customers that are not deleted, sorts them by surname
   * and then given name, and returns 50 per page. Each call creates a new builder, so callers can
   * change it without affecting others.
   */
  override fun getDefaultApiQueryBuilder(): CustomersApiQueryFactory.Builder {
    val builder = CustomersApiQueryFactory.newBuilder()
        .filter(CustomersApiQueryFactory.FilterOption.MERCHANT, selectedMerchantId.uuid)
        .filter(CustomersApiQueryFactory.FilterOption.DELETED, "false")
    builder.sort(CustomersApiQueryFactory.SortOption.SURNAME, CustomersApiQueryFactory.SortOption.GIVEN_NAME)
    builder.page.size(50)
    return builder
  }

  /**
   * Sets only the merchant filter and a page size of 50, with no deleted filter and no sort.
   */
  override fun getAttributesApiQueryBuilder(): CustomersApiQueryFactory.Builder {
    val builder = CustomersApiQueryFactory.newBuilder()
        .filter(CustomersApiQueryFactory.FilterOption.MERCHANT, selectedMerchantId.uuid)
    builder.page.size(50)
    return builder
  }

  override fun create(data: Customer): Flowable<Customer> {
    return Flowable.create({
      // The default query's filters, sort and paging are sent along with the create request as
      // well.
      service.create(data, getDefaultApiQueryBuilder().build()).execute().proceed(context, it)
    }, BackpressureStrategy.BUFFER)
  }

  override fun get(id: String): Flowable<Customer> {
    return Flowable.create({
      service.get(id, getDefaultApiQueryBuilder().build()).execute().proceed(context, it)
    }, BackpressureStrategy.BUFFER)
  }

  override fun update(id: String, data: Customer): Flowable<Customer> {
    return Flowable.create({
      service.update(id, data, getDefaultApiQueryBuilder().build()).execute().proceed(context, it)
    }, BackpressureStrategy.BUFFER)
  }

  override fun upsert(data: Customer): Flowable<Customer> {
    return Flowable.create({
      service.upsert(data, getDefaultApiQueryBuilder().build()).execute().proceed(context, it)
    }, BackpressureStrategy.BUFFER)
  }

  /**
   * Unlike the single-customer calls, list adds no default query; the caller's query is sent as
   * given, null included.
   */
  override fun list(query: ApiQuery?): Flowable<List<Customer>> {
    return Flowable.create({
      service.list(query).execute().proceed(context, it)
    }, BackpressureStrategy.BUFFER)
  }

  override fun listTags(query: ApiQuery): Flowable<List<CustomerTag>> {
    return Flowable.create({
      service.tags(query).execute().proceed(context, it)
    }, BackpressureStrategy.BUFFER)
  }

  override fun listAttributes(query: ApiQuery): Flowable<List<CustomerAttributeDefinition>> {
    return Flowable.create({
      service.customerAttributeDefinitions(query).execute().proceed(context, it)
    }, BackpressureStrategy.BUFFER)
  }

  /**
   * The success flag is emitted first, and a failure then adds an error from the error body. For
   * example, a 404 gives onNext(false) followed by onError.
   */
  override fun delete(id: String): Observable<Boolean> {
    return Observable.create({ emitter ->
      val response = service.delete(id).execute()
      emitter.onNext(response.isSuccessful)
      if (!response.isSuccessful) {
        emitter.onError(Exception(context.errorBody(response)))
      }
    })
  }

  /**
   * tryOnError, unlike onError, does not pass the error to the global RxJava handler when the
   * subscriber has already disposed.
   */
  override fun listEvents(id: String): Flowable<EventHistory> {
    return Flowable.create({
      val response = legacyService.getCustomerEvents(id).execute()
      if (response.isSuccessful) {
        it.onNext(response.body()!!)
      } else {
        it.tryOnError(Exception(context.errorBody(response)))
      }
    }, BackpressureStrategy.BUFFER)
  }
}
