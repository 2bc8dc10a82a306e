/*
 * Wraps a list of customer attachments, empty by default.
 */
package com.brivotra.api.domain

import androidx.annotation.Keep

@Keep
data class Documents(val documents: List<CustomerAttachment> = emptyList())
