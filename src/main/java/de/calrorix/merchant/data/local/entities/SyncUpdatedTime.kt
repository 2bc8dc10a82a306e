package de.calrorix.merchant.data.local.entities

/**
 * Data class for updated_time of last sync for given user and merchant
 *
 * @property userEmail      user id (user email)
 * @property merchantId     merchant id
 * @property isAppointment  is table appointments or closings times
 * @property month          yyyy-MM
 * @property lastUpdate     datetime as string yyyy-MM-dd'T'HH:mm:ss
 */
data class SyncUpdatedTime(
    val userEmail: String,
    val merchantId: String,
    val isAppointment: Boolean,
    val month: String,
    val lastUpdate: String
)
