/*
 * Pairs a local Uri with a Flowable that emits a FileUploadLink.
 */
package de.calrorix.merchant.modules.customers.viewmodel

import android.net.Uri
import com.brivotra.api.domain.FileUploadLink
import io.reactivex.Flowable

data class FileUploadUriData(
		val emitter: Flowable<FileUploadLink>,
		val uri: Uri)
