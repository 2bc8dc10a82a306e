package de.calrorix.merchant.rx

/**
 * A value that only signals that something happened (a stream's "done" item).
 */
object Notification
