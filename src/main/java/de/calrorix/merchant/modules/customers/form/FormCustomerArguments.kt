/*
 * Reads the customer form's launch arguments from a Bundle: the customer id under the builder's
 * ARG_CUSTOMER_ID key and an Attachments parcelable under "extraAttachments"; a null bundle sets
 * both to null.
 */
package de.calrorix.merchant.modules.customers.form

import android.os.Bundle
import com.brivotra.android.libs.commons.intents.BaseArguments
import com.brivotra.api.v0.domain.Attachments

class FormCustomerArguments(bundle: Bundle) : BaseArguments(bundle) {

    var customerId: String? = null
    var attachments: Attachments? = null

    override fun read(bundle: Bundle?) {
        customerId = bundle?.getString(FormCustomerArgumentsBuilder.ARG_CUSTOMER_ID)
        attachments = bundle?.getParcelable("extraAttachments")
    }

    /**
     * Nothing is checked here, so callers must handle either argument being null.
     */
    override fun validate(bundle: Bundle?) {}

}
