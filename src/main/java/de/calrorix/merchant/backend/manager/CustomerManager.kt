/*
 * Declares the customer operations the app uses. These are query builders preset for the selected
 * merchant, create, get, update and upsert on single customers, and listing customers, attribute
 * definitions and tags by query. It also covers deleting a customer and reading one customer's
 * event history.
 */
package de.calrorix.merchant.backend.manager

import com.brivotra.api.domain.Customer
import com.brivotra.api.domain.CustomerAttributeDefinition
import com.brivotra.api.domain.CustomerTag
import com.brivotra.api.domain.EventHistory
import com.brivotra.api.querybuilders.CustomersApiQueryFactory
import com.brivotra.api.querybuilders.base.ApiQuery

import io.reactivex.Flowable
import io.reactivex.Observable

interface CustomerManager {
  /**
   * The builders are returned unbuilt, so callers can add filters or paging before calling
   * build().
   */
  fun getDefaultApiQueryBuilder(): CustomersApiQueryFactory.Builder
  fun getAttributesApiQueryBuilder(): CustomersApiQueryFactory.Builder

  fun create(data: Customer): Flowable<Customer>
  fun get(id: String): Flowable<Customer>
  fun update(id: String, data: Customer): Flowable<Customer>
  fun upsert(data: Customer): Flowable<Customer>

  /**
   * Only list accepts a null query.
   */
  fun list(query: ApiQuery?): Flowable<List<Customer>>
  fun listAttributes(query: ApiQuery): Flowable<List<CustomerAttributeDefinition>>
  fun listTags(query: ApiQuery): Flowable<List<CustomerTag>>

  /**
   * delete reports the outcome as a Boolean on an Observable, while every other call here uses
   * Flowable.
   */
  fun delete(id: String): Observable<Boolean>

  fun listEvents(id: String): Flowable<EventHistory>
}
