/*
 * Declares resource lookups: a default query builder for callers to adjust, a list call and a
 * single get by id, each taking an ApiQuery.
 */
package de.calrorix.merchant.backend.manager

import com.brivotra.api.domain.Resource
import com.brivotra.api.querybuilders.ResourcesApiQueryFactory
import com.brivotra.api.querybuilders.base.ApiQuery

import io.reactivex.Flowable

interface ResourcesManager {

    fun getDefaultApiQueryBuilder(): ResourcesApiQueryFactory.Builder

    fun list(query: ApiQuery): Flowable<List<Resource>>

    fun get(id: String, query: ApiQuery): Flowable<Resource>
}
