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

/**
 * Split into Input commands and Output streams: callers trigger an input, then observe the
 * matching output for its result.
 */
interface CustomersViewModel {

    val input: CustomersViewModel.Input
    val output: CustomersViewModel.Output

    interface Input : ViewModelInput {

        fun search(keywords: String)

        /**
         * page starts at 1; getNextPage emits the page to request next.
         */
        fun listByPage(page: Int = 1, showProgress: Boolean)

        /**
         * The date is passed as a String, so its format has to match what the backend expects.
         */
        fun listAfterDate(updateData: String)

        fun listDeletedAfterDate(updateData: String)

        fun listAppointments(customerId: String)

        fun listCustomerNotes(customerId: String)

        fun getCustomerAttributeDefinitions()

        fun listAttachments(customerId: String)

        fun listTags()

        fun get(id: String)

        /**
         * The outcome arrives on isValidated rather than being returned.
         */
        fun validate(customer: Customer)

        fun create(customer: Customer, showProgress: Boolean)

        /**
         * Overloads without showProgress leave the default to the implementation.
         */
        fun create(customer: Customer)

        fun update(customer: Customer, showProgress: Boolean)

        fun update(customer: Customer)

        /**
         * Reports through getCustomerUpserted, separate from the create and update streams.
         */
        fun upsert(customer: Customer)

        fun delete(customer: Customer)

        fun createNote(note: CustomerNote)

        fun deleteNote(noteId: String)

        fun listEvents(customerId: String)

        fun uploadAvatar(customer: Customer, photoUploader: PhotoUploader)

        fun uploadAttachments(customer: Customer, attachmentUploader: AttachmentUploader)

    }

    interface Output : ViewModelOuput {

        /**
         * List results are Flowables, while one-shot action results are Observables.
         */
        fun getListCustomers(): Flowable<List<Customer>>

        fun getNextPage(): Observable<Int>

        fun getListSearch(): Flowable<List<Customer>>

        fun getListCustomersAfterDate(): Flowable<List<Customer>>

        fun getListCustomersDeletedAfterDate(): Flowable<List<Customer>>

        fun getListTags(): Flowable<List<CustomerTag>>

        fun getCustomer(): Flowable<Customer>

        fun isValidated(): Observable<Customer>

        fun getCustomerCreated(): Observable<Customer>

        fun getCustomerUpdated(): Observable<Customer>

        fun getCustomerUpserted(): Observable<Customer>

        fun getListAttributeDefinitions(): Flowable<List<CustomerAttributeDefinition>>

        fun getCustomerDeleted(): Observable<Customer>

        fun getEvents(): Flowable<EventHistory>

        fun getCustomerNotesAdded(): Observable<CustomerNote>

        fun getListCustomerNotes(): Flowable<List<CustomerNote>>

        fun getListAttachments(): Flowable<List<CustomerAttachment>>

        fun isAvatarUploaded(): Observable<Boolean>

        fun isAttachmentUploaded(): Observable<Boolean>

    }

}
