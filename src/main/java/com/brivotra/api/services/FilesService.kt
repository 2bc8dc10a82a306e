/*
 * Declares a Retrofit PUT call that sends a FileGenerateRequest as a JSON body and returns a
 * FileUploadLink once the call is executed or enqueued.
 */
package com.brivotra.api.services

import com.brivotra.api.domain.FileUploadLink
import com.brivotra.api.domain.request.FileGenerateRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT

interface FilesService {

    @Headers(
            "Content-Type: application/json",
            "Accept: application/json"
    )
    @PUT("/direct/generate")
    fun generateUploadLink(@Body fileRequest: FileGenerateRequest): Call<FileUploadLink>
}
