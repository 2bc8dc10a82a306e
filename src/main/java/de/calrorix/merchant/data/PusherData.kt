/*
 * Carries one DataObject value in a single property named data.
 */
package de.calrorix.merchant.data

data class PusherData(val data: DataObject)
