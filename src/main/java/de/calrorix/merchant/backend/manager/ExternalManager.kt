/*
 * Sends a request body to any URL by POST or PUT and reports success as a Boolean.
 */
package de.calrorix.merchant.backend.manager

import io.reactivex.Flowable

import okhttp3.RequestBody

interface ExternalManager {
    fun post(url: String, body: RequestBody): Flowable<Boolean>
    fun put(url: String, body: RequestBody): Flowable<Boolean>
}
