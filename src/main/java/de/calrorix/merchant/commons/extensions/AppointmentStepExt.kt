/*
 * Copies an appointment step's duration, customer and break flags, name and resource ids into a
 * new service step; the step's service id is not carried over.
 */
@file:JvmName("AppointmentStepExt")

package de.calrorix.merchant.commons.extensions

import com.brivotra.api.domain.AppointmentStep
import com.brivotra.api.domain.ServiceStep

/**
 * Create a serviceStep from this appointmentstep.
 */
val AppointmentStep.toServiceStep: ServiceStep
    get() {
        val serviceStep = ServiceStep()
        serviceStep.duration = this.duration
        serviceStep.isWithCustomer = this.isWithCustomer
        serviceStep.isBreak = this.isBreak
        serviceStep.name = this.name
        serviceStep.resourceIds = this.resourceIds

        return serviceStep
    }
