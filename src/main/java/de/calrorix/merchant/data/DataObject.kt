package de.calrorix.merchant.data

/**
 * The "data" of a calendar Pusher event: the id of the appointment or closing time that changed.
 */
data class DataObject(val id: String)
