@file:JvmName("AddressExt")

package de.calrorix.merchant.commons.extensions

import com.brivotra.api.domain.Address

/**
 * Convert address in a full readable string.
 * Every non null or blank part of the address gets added to the list, joined with commas.
 * If the list is empty it returns an empty string.
 */
val Address.fullAddress: String
    get() {
        // Fixed order line1, line2, postal code, city, country; an address with no parts yields
        // "".
        val list = mutableListOf<String>()

        if(!line1.isNullOrBlank()) list.add(line1!!)
        if(!line2.isNullOrBlank()) list.add(line2!!)
        if(!postalCode.isNullOrBlank())list.add(postalCode!!)
        if(!city.isNullOrBlank()) list.add(city!!)
        if(!country.isNullOrBlank())list.add(country!!)

        return list.joinToString(", ")
    }
