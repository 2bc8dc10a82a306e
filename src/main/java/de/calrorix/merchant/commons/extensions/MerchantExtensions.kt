/*
 * Maps the merchant's currency string to a CurrencyCode by enum name, falling back to USD when
 * none is set.
 */
package de.calrorix.merchant.commons.extensions

import com.brivotra.api.domain.Merchant
import com.squareup.sdk.pos.CurrencyCode

val Merchant.squareCurrencyCode: CurrencyCode
    get() = this.currency?.let { currencyStr ->
        CurrencyCode.valueOf(
            currencyStr
        )
    } ?: CurrencyCode.USD
