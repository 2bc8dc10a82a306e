package de.calrorix.merchant.backend.manager

import com.brivotra.api.domain.CustomerAttachment

import io.reactivex.Flowable

/**
 * Source of customer attachments, scoped to one merchant and one customer.
 */
interface AttachmentsManager {

  /**
   * Fetch the attachments for a customer
   *
   * @param[merchantId] id of the merchant
   * @param[customerId] id of the customer
   */
  fun customer(merchantId: String, customerId: String): Flowable<List<CustomerAttachment>>

}
