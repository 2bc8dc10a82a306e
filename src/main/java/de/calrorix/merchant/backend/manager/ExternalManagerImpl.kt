/*
 * Runs each POST or PUT synchronously on subscription and emits whether the status was successful.
 * It then ends the stream with an error holding the error body text when the response has one, and
 * with completion otherwise. Both methods follow this same sequence, so a failed call emits false
 * before its error.
 */
package de.calrorix.merchant.backend.manager

import com.brivotra.api.v0.services.ExternalService

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.RequestBody

@Singleton
class ExternalManagerImpl @Inject constructor(var service: ExternalService) : ExternalManager {

    // region Public operations

    override fun post(url: String, body: RequestBody): Flowable<Boolean> = Flowable.create({
        val response = service.post(url, body).execute()
        it.onNext(response.isSuccessful)

        // Retrofit sets errorBody only for unsuccessful responses, so a 404 reaches the subscriber
        // as onNext(false) followed by onError.
        response.errorBody()?.let { errorBody ->
            it.onError(Exception(errorBody.string()))
        } ?: it.onComplete()
    }, BackpressureStrategy.BUFFER)

    override fun put(url: String, body: RequestBody): Flowable<Boolean> = Flowable.create({
        val response = service.put(url, body).execute()
        it.onNext(response.isSuccessful)

        response.errorBody()?.let { errorBody ->
            it.onError(Exception(errorBody.string()))
        } ?: it.onComplete()
    }, BackpressureStrategy.BUFFER)

    // endregion
}
