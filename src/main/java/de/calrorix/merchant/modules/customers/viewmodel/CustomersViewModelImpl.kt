/*
 * A view model for customer screens that turns each input call into a backend request through the
 * injected managers and publishes each result on its own stream, read through `output`. Nearly
 * every request runs on the io scheduler and delivers on the main thread, so every processor and
 * subject is fed from the UI thread. The loading, error and success streams come from
 * `BaseViewModel` and are shared by all methods. Methods that raise the loading flag clear it on
 * success, and `negativeResponse` clears it on failure. All `@Inject` fields must be filled before
 * any input method runs.
 */
package de.calrorix.merchant.modules.customers.viewmodel

import android.content.Context
import android.util.Patterns

import com.brivotra.api.domain.Customer
import com.brivotra.api.domain.CustomerAttachment
import com.brivotra.api.domain.CustomerAttributeDefinition
import com.brivotra.api.domain.CustomerNote
import com.brivotra.api.domain.CustomerTag
import com.brivotra.api.domain.EventHistory
import com.brivotra.api.domain.FileUploadLink
import com.brivotra.api.domain.Merchant
import com.brivotra.api.querybuilders.CustomerNotesApiQueryFactory
import com.brivotra.api.querybuilders.CustomersApiQueryFactory
import com.brivotra.api.querybuilders.appointmentsApiQuery

import de.calrorix.merchant.R
import de.calrorix.merchant.backend.manager.AttachmentsManager
import de.calrorix.merchant.backend.manager.CustomerManager
import de.calrorix.merchant.backend.manager.CustomerNotesManager
import de.calrorix.merchant.backend.manager.ExternalManager
import de.calrorix.merchant.commons.extensions.firstEmail
import de.calrorix.merchant.commons.extensions.fullName
import de.calrorix.merchant.data.MerchantUUID
import de.calrorix.merchant.modules.customers.form.uploaders.AttachmentUploader
import de.calrorix.merchant.modules.customers.form.uploaders.PhotoUploader

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The class is its own `Input` and `Output`, so `input` and `output` both return this same
 * instance and a caller can reach every method through either view.
 */
class CustomersViewModelImpl @Inject constructor() : BaseViewModel(), CustomersViewModel, CustomersViewModel.Input, CustomersViewModel.Output {

    /**
     * These are field-injected `lateinit` properties, so reading one before injection throws
     * `UninitializedPropertyAccessException` instead of returning null.
     */
    @Inject
    lateinit var attachmentsManager: AttachmentsManager

    @Inject
    lateinit var context: Context

    /**
     * The merchant id is read on every create and every attachment listing, so a change to it
     * affects later calls only.
     */
    @Inject
    lateinit var selectedMerchantId: MerchantUUID

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var customerNotesManager: CustomerNotesManager

    @Inject
    lateinit var externalManager: ExternalManager

    /**
     * The publish processors keep no last value. A subscriber that attaches after a list was
     * emitted gets nothing until the next request completes.
     */
    private val customerSubject = PublishProcessor.create<Customer>()
    private val listCustomersSubject = PublishProcessor.create<List<Customer>>()
    private val listCustomersAfterDateSubject = PublishProcessor.create<List<Customer>>()
    private val listCustomersDeletedAfterDateSubject = PublishProcessor.create<List<Customer>>()
    private val listSearchSubject = PublishProcessor.create<List<Customer>>()
    private val listCustomerNotesSubject = PublishProcessor.create<List<CustomerNote>>()
    private val listAttachmentsSubject = PublishProcessor.create<List<CustomerAttachment>>()
    private val listAttributeDefinitionsSubject = PublishProcessor.create<List<CustomerAttributeDefinition>>()
    private val listTagsSubject = PublishProcessor.create<List<CustomerTag>>()
    /**
     * The Rx2 `PublishSubject` streams are exposed as `Observable` and carry one-shot results such
     * as the next page number, a created customer or a validation pass.
     */
    private val nextPageSubject = PublishSubject.create<Int>()
    private val customerCreatedSubject = PublishSubject.create<Customer>()
    private val customerUpdatedSubject = PublishSubject.create<Customer>()
    private val customerUpsertedSubject = PublishSubject.create<Customer>()
    private val customerDeletedSubject = PublishSubject.create<Customer>()
    private val customerNotesAddedSubject = PublishSubject.create<CustomerNote>()
    private val isValidatedSubject = PublishSubject.create<Customer>()
    private val isAvatarUploadedSubject = PublishSubject.create<Boolean>()
    private val isAttachmentUploadedSubject = PublishSubject.create<Boolean>()
    private val eventsSubject: PublishProcessor<EventHistory> = PublishProcessor.create()

    override val input: CustomersViewModel.Input
        get() = this

    override val output: CustomersViewModel.Output
        get() = this

    /**
     * Each read of this property wraps the processor in a new backpressure buffer. A subscriber
     * that requests slowly then gets queued items instead of the overflow error `PublishProcessor`
     * raises when it has no demand.
     */
    override val customer: Flowable<Customer>
        get() = customerSubject.onBackpressureBuffer()

    override val listCustomers: Flowable<List<Customer>>
        get() = listCustomersSubject.onBackpressureBuffer()

    override val listCustomersAfterDate: Flowable<List<Customer>>
        get() = listCustomersAfterDateSubject.onBackpressureBuffer()

    /**
     * This getter and the ones after it return the processor itself with no buffer. A subscriber
     * here must request items at least as fast as they arrive, or the processor signals
     * `MissingBackpressureException`.
     */
    override val listCustomersDeletedAfterDate: Flowable<List<Customer>>
        get() = listCustomersDeletedAfterDateSubject

    override val listSearch: Flowable<List<Customer>>
        get() = listSearchSubject

    override val listCustomerNotes: Flowable<List<CustomerNote>>
        get() = listCustomerNotesSubject

    override val listAttachments: Flowable<List<CustomerAttachment>>
        get() = listAttachmentsSubject

    override val listAttributeDefinitions: Flowable<List<CustomerAttributeDefinition>>
        get() = listAttributeDefinitionsSubject

    override val listTags: Flowable<List<CustomerTag>>
        get() = listTagsSubject

    override val nextPage: Observable<Int>
        get() = nextPageSubject

    override val customerCreated: Observable<Customer>
        get() = customerCreatedSubject

    override val customerUpdated: Observable<Customer>
        get() = customerUpdatedSubject

    override val customerUpserted: Observable<Customer>
        get() = customerUpsertedSubject

    override val customerDeleted: Observable<Customer>
        get() = customerDeletedSubject

    override val customerNotesAdded: Observable<CustomerNote>
        get() = customerNotesAddedSubject

    override val isValidated: Observable<Customer>
        get() = isValidatedSubject

    override val isAvatarUploaded: Observable<Boolean>
        get() = isAvatarUploadedSubject

    override val isAttachmentUploaded: Observable<Boolean>
        get() = isAttachmentUploadedSubject

    override val events: Flowable<EventHistory>
        get() = eventsSubject

    /**
     * The flag is raised before the request. Success lowers it and then emits the customer, and
     * failure lowers it inside `negativeResponse`.
     */
    override fun get(id: String) {
        isLoadingSubject.onNext(true)

        customerManager.get(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    isLoadingSubject.onNext(false)
                    customerSubject.onNext(it)
                }, { error ->
                    negativeResponse(error)
                })
    }

    /**
     * This method starts from a fresh default query and sets only the page number. When
     * `showProgress` is false the flag is never raised, but a failure still emits false through
     * `negativeResponse`.
     */
    override fun listByPage(page: Int, showProgress: Boolean) {
        val apiQueryBuilder = customerManager.getDefaultApiQueryBuilder()
        apiQueryBuilder.page.number(page)

        if (showProgress) {
            isLoadingSubject.onNext(true)
        }

        customerManager.list(apiQueryBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { items ->
                    if (showProgress) {
                        isLoadingSubject.onNext(false)
                    }
                    listCustomersSubject.onNext(items)
                    // After a successful load of page 3 this emits 4, so the screen can ask for
                    // the following page with the value it receives.
                    nextPageSubject.onNext(page+1)
                }, { error ->
                    negativeResponse(error)
                })
    }

    /**
     * The timestamp string is passed to the updated-after filter unchanged. No loading flag is
     * raised here, yet success still emits false.
     */
    override fun listAfterDate(updatedAfter: String) {
        val apiQueryBuilder = customerManager.getDefaultApiQueryBuilder()
        apiQueryBuilder.filter(CustomersApiQueryFactory.FilterOption.UPDATED_AT_GT, updatedAfter)

        customerManager.list(apiQueryBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { items ->
                    isLoadingSubject.onNext(false)
                    listCustomersAfterDateSubject.onNext(items)
                }, { error ->
                    negativeResponse(error)
                })
    }

    override fun listDeletedAfterDate(updatedAfter: String) {
        val apiQueryBuilder = customerManager.getDefaultApiQueryBuilder()
        // Both filters go on the same query, so only records that are deleted and were also
        // updated after the given time are returned.
        apiQueryBuilder.filter(CustomersApiQueryFactory.FilterOption.DELETED, "true")
        apiQueryBuilder.filter(CustomersApiQueryFactory.FilterOption.UPDATED_AT_GT, updatedAfter)

        customerManager.list(apiQueryBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { items ->
                    isLoadingSubject.onNext(false)
                    listCustomersDeletedAfterDateSubject.onNext(items)
                }, { error ->
                    negativeResponse(error)
                })
    }

    /**
     * The keywords go into the free-text filter unchanged. Results arrive only on `listSearch`,
     * with no loading flag on either path.
     */
    override fun search(keywords: String) {
        val apiQueryBuilder = customerManager.getDefaultApiQueryBuilder()
        apiQueryBuilder.filter(CustomersApiQueryFactory.FilterOption.Q, keywords)

        customerManager.list(apiQueryBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { items ->
                    listSearchSubject.onNext(items)
                }, { error ->
                    negativeResponse(error)
                })
    }

    override fun getCustomerAttributeDefinitions() {
        // Attribute definitions use their own query builder from the manager, not the default
        // customer query.
        val apiQueryBuilder = customerManager.getAttributesApiQueryBuilder()

        customerManager.listAttributes(apiQueryBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { items ->
                    listAttributeDefinitionsSubject.onNext(items)
                }, { error ->
                    negativeResponse(error)
                })
    }

    override fun listTags() {
        isLoadingSubject.onNext(true)

        // Tags are fetched with the default customer query builder, with no extra filters.
        val apiQueryBuilder = customerManager.getDefaultApiQueryBuilder()

        customerManager.listTags(apiQueryBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { items ->
                    isLoadingSubject.onNext(false)
                    listTagsSubject.onNext(items)
                }, { error ->
                    negativeResponse(error)
                })
    }

    /**
     * This overload always shows progress by delegating with `showProgress` set to true.
     */
    override fun create(customer: Customer) {
        create(customer, true)
    }

    override fun create(customer: Customer, showProgress: Boolean) {
        if (showProgress) {
            isLoadingSubject.onNext(true)
        }

        // The caller's customer is changed in place. It gets a new `Merchant` that carries only
        // the selected merchant id before being sent.
        val merchant = Merchant()
        merchant.id = selectedMerchantId.uuid

        customer.merchant = merchant

        customerManager.create(customer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    if (showProgress) {
                        isLoadingSubject.onNext(false)
                    }
                    successMessageSubject.onNext(context.getString(R.string.snackbar_message_customer_created))
                    // This emits the customer returned by the create call, not the argument, so
                    // server-assigned fields such as the id come from the response.
                    customerCreatedSubject.onNext(it)
                }, { error ->
                    negativeResponse(error)
                })
    }

    override fun update(customer: Customer) {
        update(customer, true)
    }

    override fun update(customer: Customer, showProgress: Boolean) {

        if (showProgress) {
            isLoadingSubject.onNext(true)
        }

        // The customer's own id chooses the record to update, and the same object is sent as the
        // body.
        customerManager.update(customer.id, customer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    if (showProgress) {
                        isLoadingSubject.onNext(false)
                    }
                    successMessageSubject.onNext(context.getString(R.string.snackbar_message_customer_updated))
                    customerUpdatedSubject.onNext(it)
                }, { error ->
                    negativeResponse(error)
                })
    }

    override fun upsert(customer: Customer) {
        isLoadingSubject.onNext(true)

        customerManager.upsert(customer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    isLoadingSubject.onNext(false)
                    // Upsert reports success with the `snackbar_title_customers` string, unlike
                    // the create and update messages.
                    successMessageSubject.onNext(context.getString(R.string.snackbar_title_customers))
                    customerUpsertedSubject.onNext(it)
                }, { error ->
                    negativeResponse(error)
                })
    }

    override fun uploadAvatar(customer: Customer, photoUploader: PhotoUploader) {
        if (photoUploader.hasPhoto()) {
            // `toSingleDefault` turns the upload's completion into a single value so the success
            // callback can run. An error only forwards its message: the loading flag is not
            // touched and nothing is emitted on `isAvatarUploaded`.
            photoUploader.uploadPhoto(customer.id)
                    .toSingleDefault(customer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( {
                        isAvatarUploadedSubject.onNext(true)
                    }, { error ->
                        error.message?.let { errorMessageSubject.onNext(it) }
                    })
        } else {
            // With no photo chosen, false is emitted at once so the caller can go on without
            // waiting for an upload.
            isAvatarUploadedSubject.onNext(false)
        }
    }

    override fun uploadAttachments(customer: Customer, attachmentUploader: AttachmentUploader) {
        if (attachmentUploader.hasAttachment()) {
            // This follows the same pattern as the avatar upload: completion emits true, and a
            // failure prints the stack trace and forwards only a non-null message.
            attachmentUploader.uploadAttachments(customer)
                    .toSingleDefault(customer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( {
                        isAttachmentUploadedSubject.onNext(true)
                    }, { error ->
                        error.printStackTrace()
                        error.message?.let { errorMessageSubject.onNext(it) }
                    })
        } else {
            // With no attachment chosen, false is emitted right away, just as in `uploadAvatar`.
            isAttachmentUploadedSubject.onNext(false)
        }
    }


    override fun delete(customer: Customer) {
        isLoadingSubject.onNext(true)

        // Only the id is sent. On success the passed customer object is emitted, since the
        // callback ignores the response value.
        customerManager.delete(customer.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    isLoadingSubject.onNext(false)
                    successMessageSubject.onNext(context.getString(R.string.snackbar_message_customer_deleted))
                    customerDeletedSubject.onNext(customer)
                }, { error ->
                    negativeResponse(error)
                })
    }

    override fun createNote(note: CustomerNote) {
        isLoadingSubject.onNext(true)

        customerNotesManager.create(note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    // The created note from the response is emitted before the loading flag is
                    // lowered.
                    customerNotesAddedSubject.onNext(it)
                    isLoadingSubject.onNext(false)
                }, { error ->
                    negativeResponse(error)
                })
    }

    /**
     * Fire and forget. There is no main-thread delivery and no loading flag, errors are only
     * printed, and the result is discarded.
     */
    override fun deleteNote(noteId: String) {

        customerNotesManager.delete(noteId)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { error -> error.printStackTrace() })
    }

    override fun listCustomerNotes(customerId: String) {
        // This reads the manager's default builder property and narrows it to notes of the given
        // customer.
        val apiQueryBuilder = customerNotesManager.defaultApiQueryBuilder
        apiQueryBuilder.filter(CustomerNotesApiQueryFactory.FilterOption.CUSTOMER, customerId)

        customerNotesManager.list(apiQueryBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { items ->
                    listCustomerNotesSubject.onNext(items)
                }, { error ->
                    negativeResponse(error)
                })
    }

    override fun listAttachments(customerId: String) {
        // Attachments are looked up by both the selected merchant id and the customer id, with no
        // loading flag.
        attachmentsManager.customer(selectedMerchantId.uuid, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { items ->
                    listAttachmentsSubject.onNext(items)
                }, { error ->
                    negativeResponse(error)
                })
    }

    override fun validate(customer: Customer) {
        // The email is checked only when it is non-blank, and it is checked before the name. For
        // example, an empty email with the full name "Ann" passes, while the email "x" with a
        // blank name fails on the email error alone.
        if (customer.firstEmail.isNotBlank() && !Patterns.EMAIL_ADDRESS.matcher(customer.firstEmail).matches()) {
            errorMessageSubject.onNext(context.getString(R.string.error_email_not_valid))
        } else if (customer.fullName.isBlank()) {
            errorMessageSubject.onNext(context.getString(R.string.snackbar_message_create_customer_invalid))
        } else {
            // A customer that passes is emitted unchanged, so the caller can hand it straight to
            // create or update.
            isValidatedSubject.onNext(customer)
        }
    }

    override fun listAppointments(customerId: String) {
        appointmentsApiQuery()
    }

    override fun listEvents(customerId: String) {
        // Each result is pushed onto `eventsSubject` as one `EventHistory`. Errors are only
        // printed, so neither the loading flag nor the error stream changes on failure.
        customerManager.listEvents(customerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { items ->
                eventsSubject.onNext(items)
            }, { error -> error.printStackTrace() })
    }

    /**
     * This wraps the file at `filePath` in a request body of the given MIME type and sends it with
     * a PUT to the link's `uploadUrl`. It returns null when the link has no upload URL.
     */
    private fun uploadAttachment(linkResponse: FileUploadLink, mimeType: String, filePath: String): Flowable<Boolean>? {
        // OkHttp's `MediaType.parse` returns null for a string that is not a valid media type. The
        // body is then built without a content type.
        val body = RequestBody.create(MediaType.parse(mimeType), File(filePath))

        return linkResponse.uploadUrl?.let {
            externalManager.put(it, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * This is the shared failure path for most requests. It prints the error, lowers the loading
     * flag whether or not it was raised, and forwards the message only when it is non-null.
     */
    private fun negativeResponse(error: Throwable) {
        error.printStackTrace()
        isLoadingSubject.onNext(false)
        // A `Throwable` whose message is null clears the spinner but posts no error text.
        error.message?.let { errorMessageSubject.onNext(it) }
    }
}
