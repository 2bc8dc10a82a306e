/*
 * Gson request body for file generation; SerializedName gives isPublic and fileType snake_case
 * keys.
 */
package com.brivotra.api.domain.request

import com.google.gson.annotations.SerializedName

data class FileGenerateRequest(
    val oid: String,
    val filename: String,
    @SerializedName("is_public") val isPublic: Boolean,
    @SerializedName("file_type") val fileType: String,
    val entities: List<FileEntityScope>
)
