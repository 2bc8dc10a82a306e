package com.brivotra.api.services

import com.brivotra.api.domain.Documents
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints for merchant documents. Every path is scoped by merchant id, and the fetch
 * query always carries scope=customer in addition to the entity_ids passed in.
 */
interface AttachmentsService {

    /**
     * Fetch attachments for a given data src id
     * @param id String
     * @return Call
     */
    @Headers("Content-Type: application/vnd.api+json", "Accept: application/json")
    @GET("/v1/{merchant_id}/documents?scope=customer")
    fun fetchAttachments(@Path("merchant_id") merchantId: String, @Query("entity_ids") id: String): Call<Documents>

    /**
     * Delete Attachment for a given id.
     * @param id String
     * @return Call
     */
    @DELETE("/v1/{merchant_id}/documents/{id}")
    fun delete(@Path("merchant_id") merchantId: String, @Path("id") id: String): Call<Void>
}
