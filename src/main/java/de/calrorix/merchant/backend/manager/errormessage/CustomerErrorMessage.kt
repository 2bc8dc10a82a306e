/*
 * Implements ErrorMessage from string resources: a customer-not-found text for HTTP 404 and an
 * unknown-error text otherwise, resolved through the Context on each call.
 */
package de.calrorix.merchant.backend.manager.errormessage

import android.content.Context

import de.calrorix.merchant.R

class CustomerErrorMessage(val context: Context) : ErrorMessage {

    override fun getHttp404(): String {
        return context.getString(R.string.snackbar_message_customer_not_found)
    }

    override fun getGeneral(): String {
        return context.getString(R.string.dialog_unknown_error_message)
    }

}
