/*
 * Declares the customer screen contract in two halves: Input holds the calls a view makes, from
 * listing and searching to notes, attachments and uploads, and Output holds the streams it
 * observes for results. Both extend ViewModelInput and ViewModelOuput, so permission requests and
 * the loading, message and permission streams come along. Lists and fetched records are Flowables,
 * while one-off results are Observables.
 */
package de.calrorix.merchant.modules.customers.viewmodel

import com.brivotra.api.domain.Customer
import com.brivotra.api.domain.CustomerAttachment
import com.brivotra.api.domain.CustomerAttributeDefinition
import com.brivotra.api.domain.CustomerNote
import com.brivotra.api.domain.CustomerTag
import com.brivotra.api.domain.EventHistory
import de.calrorix.merchant.modules.customers.form.uploaders.AttachmentUploader
import de.calrorix.merchant.modules.customers.form.uploaders.PhotoUploader
import io.reactivex.Flowable
import io.reactivex.Observable

interface CustomersViewModel {

    val input: CustomersViewModel.Input
    val output: CustomersViewModel.Output

    interface Input : ViewModelInput {

        fun search(keywords: String)

        /**
         * Interface defaults apply to calls made through this type, and implementations may not
         * restate them; since showProgress has no default and comes after page, a call that omits
         * page must name it, as in listByPage(showProgress = true), which asks for page 1.
         */
        fun listByPage(page: Int = 1, showProgress: Boolean)

        fun listAfterDate(updatedAfter: String)

        fun listDeletedAfterDate(updatedAfter: String)

        fun listAppointments(customerId: String)

        fun listCustomerNotes(customerId: String)

        fun getCustomerAttributeDefinitions()

        fun listAttachments(customerId: String)

        fun listTags()

        fun get(id: String)

        fun validate(customer: Customer)

        /**
         * Create and update each have two overloads, one taking showProgress and one without it.
         */
        fun create(customer: Customer, showProgress: Boolean)

        fun create(customer: Customer)

        fun update(customer: Customer, showProgress: Boolean)

        fun update(customer: Customer)

        fun upsert(customer: Customer)

        fun delete(customer: Customer)

        fun createNote(note: CustomerNote)

        fun deleteNote(noteId: String)

        fun listEvents(customerId: String)

        fun uploadAvatar(customer: Customer, photoUploader: PhotoUploader)

        fun uploadAttachments(customer: Customer, attachmentUploader: AttachmentUploader)

    }

    /**
     * isValidated, customerCreated, customerUpdated, customerUpserted and customerDeleted all emit
     * a Customer, so subscribers tell the outcomes apart by which stream fires, not by the value.
     */
    interface Output : ViewModelOuput {

        val listCustomers: Flowable<List<Customer>>

        val nextPage: Observable<Int>

        val listSearch: Flowable<List<Customer>>

        val listCustomersAfterDate: Flowable<List<Customer>>

        val listCustomersDeletedAfterDate: Flowable<List<Customer>>

        val listTags: Flowable<List<CustomerTag>>

        val customer: Flowable<Customer>

        val isValidated: Observable<Customer>

        val customerCreated: Observable<Customer>

        val customerUpdated: Observable<Customer>

        val customerUpserted: Observable<Customer>

        val listAttributeDefinitions: Flowable<List<CustomerAttributeDefinition>>

        val customerDeleted: Observable<Customer>

        val events: Flowable<EventHistory>

        val customerNotesAdded: Observable<CustomerNote>

        val listCustomerNotes: Flowable<List<CustomerNote>>

        val listAttachments: Flowable<List<CustomerAttachment>>

        val isAvatarUploaded: Observable<Boolean>

        val isAttachmentUploaded: Observable<Boolean>

    }

}
