/*
 * Declares the request for a file upload link, returned as a Flowable of FileUploadLink.
 */
package de.calrorix.merchant.backend.manager

import com.brivotra.api.domain.FileUploadLink
import com.brivotra.api.domain.request.FileGenerateRequest

import io.reactivex.Flowable

interface FileManager {

    fun generateLink(request: FileGenerateRequest) : Flowable<FileUploadLink>
}
