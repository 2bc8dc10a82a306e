/*
 * Holds a refresh payload: the id and device token sit in a nested id/type/attributes map, which
 * Jackson writes out as data.
 */
package com.brivotra.api.domain

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import kotlin.collections.hashMapOf

data class RefreshToken(private val id: String, private val token: String) {
    @JsonProperty
    val data: HashMap<String, Serializable> = hashMapOf("id" to id, "type" to "merchant_accounts",
        "attributes" to hashMapOf("device_token" to token))

}
