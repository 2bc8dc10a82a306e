/*
 * One page of events paired with its paging data.
 */
package com.brivotra.api.domain

import androidx.annotation.Keep

@Keep
data class EventHistory(val meta: Meta, val events: List<Event>)
