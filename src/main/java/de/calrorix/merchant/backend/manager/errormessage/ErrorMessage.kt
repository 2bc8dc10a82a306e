/*
 * Contract for user-facing error texts: one for HTTP 404, one general fallback.
 */
package de.calrorix.merchant.backend.manager.errormessage

interface ErrorMessage {

    fun getHttp404(): String
    fun getGeneral(): String

}
