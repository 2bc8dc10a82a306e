/*
 * Wraps the customer-notes service in Flowables that run a blocking request when subscribed and
 * pass the response, the injected context and the emitter to proceed. create sends a note without
 * an id to the service's create call and a note with an id to update, after clearing three fields
 * on it. The default query builder excludes deleted notes and pages by 50. context is
 * field-injected and must be set before list or create is subscribed.
 */
package de.calrorix.merchant.backend.manager

import android.content.Context

import com.brivotra.api.domain.CustomerNote
import com.brivotra.api.querybuilders.CustomerNotesApiQueryFactory
import com.brivotra.api.querybuilders.base.ApiQuery
import com.brivotra.api.services.CustomerNotesService

import de.calrorix.merchant.commons.extensions.proceed

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CustomerNotesManagerImpl @Inject constructor(
    var service: CustomerNotesService) : CustomerNotesManager {

    // region Members

    @Inject
    lateinit var context: Context

    // endregion

    override val defaultApiQueryBuilder: CustomerNotesApiQueryFactory.Builder
        get() {
            // A new builder is made on each access, so filters a caller adds do not carry over to
            // later callers.
            val builder = CustomerNotesApiQueryFactory.newBuilder()
                .filter(CustomerNotesApiQueryFactory.FilterOption.DELETED, "false")
            builder.page.size(50)

            return builder
        }

    // region Public operations

    @Suppress("DuplicatedCode")
    override fun list(query: ApiQuery): Flowable<List<CustomerNote>> = Flowable.create({
        val response = service.list(query).execute()
        response.proceed(context, it)
    }, BackpressureStrategy.BUFFER)

    override fun create(customerNote: CustomerNote): Flowable<CustomerNote> = Flowable.create({
        // A null id marks a new note; any non-null id is sent to update under that id.
        val call = if (customerNote.id == null) {
            service.create(customerNote)
        } else {
            // These fields are nulled on the caller's own object, so the instance passed in has
            // lost them even if the update then fails.
            customerNote.createdAt = null
            customerNote.updatedAt = null
            customerNote.merchantAccount = null
            service.update(customerNote.id, customerNote)
        }
        val response = call.execute()
        response.proceed(context, it)
    }, BackpressureStrategy.BUFFER)

    override fun delete(id: String): Flowable<Boolean> = Flowable.create({
        // Emits whether the status was successful, so a failed delete shows up as false rather
        // than as an error.
        it.onNext(service.delete(id).execute().isSuccessful)
    }, BackpressureStrategy.BUFFER)

    // endregion
}
