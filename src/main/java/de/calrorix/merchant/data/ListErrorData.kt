/*
 * Groups a list of ErrorData entries under the field errors.
 */
package de.calrorix.merchant.data

data class ListErrorData(val errors: List<ErrorData>)
