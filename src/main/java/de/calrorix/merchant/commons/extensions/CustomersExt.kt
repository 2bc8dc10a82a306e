/*
 * Derives display values from a Customer: a joined full name, its first phone and email, a
 * salutation by gender, its first contact entries, checks that contact details exist, and an
 * avatar URL filled into a format template.
 */
@file:JvmName("CustomersExt")

package de.calrorix.merchant.commons.extensions

import android.content.Context
import com.brivotra.api.domain.Address
import com.brivotra.api.domain.Customer
import de.calrorix.merchant.backend.BackendUrl
import de.calrorix.merchant.R

const val AVATAR_URL = "%sv1/%s/documents/last?scope=avatar&entity_id=%s"

val Customer.fullName: String
    get() {
        val names = mutableListOf<String>()
        if (!this.givenName.isNullOrBlank()) names.add(this.givenName.trim())
        if (!this.middleName.isNullOrBlank()) names.add(this.middleName.trim())
        if (!this.surname.isNullOrBlank()) names.add(this.surname.trim())
        // Blank parts are skipped and the others trimmed, then joined with single spaces, and only
        // the first character is upper-cased. For example " anna ", null, "Berg" gives "Anna
        // Berg". If every part is blank, the result is empty.
        return names.joinToString(" ").capitalize()
    }

val Customer.phoneAndEmail: String
    get() {
        val infos = mutableListOf<String>()
        // Only the first entry of each list is considered; a blank first value is dropped, with no
        // fallback to later entries.
        if (!this.phones.isNullOrEmpty()) this.phones.first().value?.let { if (!it.isBlank()) infos.add(it) }
        if (!this.emails.isNullOrEmpty()) this.emails.first().value?.let { if (!it.isBlank()) infos.add(it) }
        return infos.joinToString(", ")
    }

/**
 * Any gender other than FEMALE, null included, maps to the mr string.
 */
val Customer.salutation: Int get() = if (this.gender == Customer.Gender.FEMALE) R.string.ms else R.string.mr

fun Customer.salutation(context: Context): String =
        if (this.gender == Customer.Gender.FEMALE) context.getString(R.string.ms) else context.getString(R.string.mr)

val Customer.firstPhone: String get() = this.phones.firstOrNull()?.value ?: ""

val Customer.firstEmail: String get() = this.emails.firstOrNull()?.value ?: ""

val Customer.firstAddress: Address? get() = this.addresses.firstOrNull()

/**
 * Only checks that the list is non-empty; the addresses themselves are not inspected.
 */
val Customer.hasValidEmail: Boolean get() = this.emails != null && this.emails.isNotEmpty()

val Customer.hasValidPhone: Boolean get() = this.phones != null && this.phones.isNotEmpty()

val Customer.canCreateAppointment: Boolean get() = this.hasValidPhone || this.hasValidEmail

fun Customer.avatarUrl(merchantUUID: String): String {
    // Fills the three placeholders in order: the base from BackendUrl.or, the merchant UUID and
    // the customer id.
    return String.format(AVATAR_URL, BackendUrl.or("https://api.booking-backend.example/"), merchantUUID, this.id)
}
