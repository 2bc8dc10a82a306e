/*
 * Gson model for an upload target; every field is nullable, so any may be absent from the
 * response.
 */
package com.brivotra.api.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.brivotra.api.domain.request.FileEntityScope

@Keep
data class FileUploadLink(
  val id: String?,
  val oid: String?,
  @SerializedName("upload_url") val uploadUrl: String?,
  @SerializedName("file_type") val fileType: String?,
  val entities: List<FileEntityScope>?
)
