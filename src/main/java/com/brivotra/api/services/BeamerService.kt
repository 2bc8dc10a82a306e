package com.brivotra.api.services

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Beamer API interface
 */
interface BeamerService {

    /**
     * Fetch total feed asynchronously
     * @param userId String
     * @return Call
     */
    @Headers("Content-Type: application/vnd.api+json", "Accept: application/vnd.api+json")
    @GET("/v0/unread/count?user_role=admin&user_industry=beauty&country=DE&language=en&user_plans=&user_account_type=test&user_lifecycle_stage=active&user_plans=shore_web_app&user_key_account_name=Testaccount%20mobile&user_integrations=facebook;instagram&filter=shore-users;test-accounts&theme=mobileapp")
    fun feedRequestUrlAsync(@Header("Beamer-Api-Key") beamerKey: String, @Query("userId") userId: String): Call<JsonObject>
}
