/*
 * Reads the selected merchant UUID from preferences and falls back to an empty string when none is
 * stored.
 */
package de.calrorix.merchant.data

import de.calrorix.merchant.util.ShorePreferences

class MerchantUUID(private val shorePreferences: ShorePreferences) {
    val uuid: String get() = when {
        shorePreferences.selectedMerchantUuid().get() != null -> shorePreferences.selectedMerchantUuid().get()!!
        else -> ""
    }
}
