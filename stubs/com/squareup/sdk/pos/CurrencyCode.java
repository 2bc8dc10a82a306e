// Stand-in for com.squareup.sdk.pos.CurrencyCode (Square's point-of-sale SDK is not served here): the
// ISO 4217 codes as enum constants, so valueOf(code) maps a merchant's currency; a small set of them.
package com.squareup.sdk.pos;

/**
 * valueOf throws IllegalArgumentException for any code outside these thirteen, which the SDK's
 * fuller list accepts.
 */
public enum CurrencyCode {
    AUD, CAD, CHF, CZK, DKK, EUR, GBP, HUF, JPY, NOK, PLN, SEK, USD
}
