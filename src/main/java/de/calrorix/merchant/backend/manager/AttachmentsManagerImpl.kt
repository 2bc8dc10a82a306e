/*
 * Runs the attachments service call synchronously inside a Flowable, so the request happens only
 * when the Flowable is subscribed. On success it emits the customer's document list; on failure it
 * emits an error whose message is the error body text.
 */
package de.calrorix.merchant.backend.manager

import com.brivotra.api.domain.CustomerAttachment
import com.brivotra.api.domain.Documents
import com.brivotra.api.services.AttachmentsService

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Response

@Singleton
class AttachmentsManagerImpl @Inject internal constructor(val service: AttachmentsService) : AttachmentsManager {
  override fun customer(merchantId: String, customerId: String): Flowable<List<CustomerAttachment>> {
     return Flowable.create({
      // execute() blocks, so the call runs on whatever scheduler the subscriber uses.
      val response: Response<Documents> = service.fetchAttachments(merchantId, customerId).execute()

      if (response.isSuccessful) {
        it.onNext(response.body()!!.documents)
      } else {
        // The exception message is the raw error body string, so callers see the server's text as
        // is.
        it.onError(Exception(response.errorBody()!!.string()))
      }

     }, BackpressureStrategy.BUFFER)
  }
}
