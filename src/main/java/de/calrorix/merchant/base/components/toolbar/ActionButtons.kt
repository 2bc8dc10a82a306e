/*
 * Kinds of action button the merchant toolbar can show.
 */
package de.calrorix.merchant.base.components.toolbar

enum class ActionButtons {
    ACCEPT,
    MOVE,
    CANCEL,
    PAY
}
