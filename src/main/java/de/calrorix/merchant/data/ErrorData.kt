/*
 * Holds one error entry's status, title, code and detail as strings.
 */
package de.calrorix.merchant.data

data class ErrorData(val status: String, val title: String, val code: String, val detail: String)
