/*
 * Totals the step durations, taken as minutes, in milliseconds; for example, steps of 30 and 15
 * give 2,700,000.
 */
@file:JvmName("ServiceExt")

package de.calrorix.merchant.commons.extensions

import com.brivotra.api.domain.Service

val Service.duration: Long
    get() = steps.fold(0L) { acc, step -> acc + (step.duration * 1000 * 60) }
