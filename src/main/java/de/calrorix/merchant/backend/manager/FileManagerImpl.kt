/*
 * Requests an upload link from the files service when subscribed. A successful response emits its
 * body and completes; any other response fails the stream with the error body text.
 */
package de.calrorix.merchant.backend.manager

import com.brivotra.api.domain.FileUploadLink
import com.brivotra.api.domain.request.FileGenerateRequest
import com.brivotra.api.services.FilesService

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FileManagerImpl @Inject constructor(var service: FilesService) : FileManager {

    override fun generateLink(request: FileGenerateRequest): Flowable<FileUploadLink> = Flowable.create({
        val response = service.generateUploadLink(request).execute()
        if (response.isSuccessful) {
            it.onNext(response.body()!!)
            it.onComplete()
        } else {
            // string() reads and closes the body, so the error text can be read only once.
            val error = response.errorBody()!!.string()
            it.onError(Exception(error))
        }
    }, BackpressureStrategy.BUFFER)
}
