/*
 * Extensions that run a callback depending on whether the receiver is null; they return nothing.
 */
@file:JvmName("AnyExt")

package de.calrorix.merchant.commons.extensions

fun <T : Any?> T.nullOrNot(nullCase: () -> Unit, notNullCase: (T) -> Unit) {
    if (this == null) {
        nullCase()
    } else {
        notNullCase(this)
    }
}

fun <T : Any?> T.ifNull(call: () -> Unit) {
    if (this == null) {
        call()
    }
}
