/*
 * Declares note operations: a preset query builder property, creating a note, listing notes by
 * query, and deleting one note by id with a Boolean result.
 */
package de.calrorix.merchant.backend.manager

import com.brivotra.api.domain.CustomerNote
import com.brivotra.api.querybuilders.CustomerNotesApiQueryFactory
import com.brivotra.api.querybuilders.base.ApiQuery

import io.reactivex.Flowable

interface CustomerNotesManager {
  val defaultApiQueryBuilder: CustomerNotesApiQueryFactory.Builder

  fun create(customerNote: CustomerNote): Flowable<CustomerNote>
  fun list(query: ApiQuery): Flowable<List<CustomerNote>>
  fun delete(id: String): Flowable<Boolean>
}
