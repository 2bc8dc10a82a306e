/*
 * Derives a step's StepType from its with-customer and break flags, uses it to pick a localized
 * label, and copies a service step's fields into a new AppointmentStep.
 */
@file:JvmName("ServiceStepExt")

package de.calrorix.merchant.commons.extensions

import android.content.Context
import com.brivotra.api.domain.AppointmentStep
import com.brivotra.api.domain.ServiceStep
import de.calrorix.merchant.R
import de.calrorix.merchant.backend.v2.StepType

fun ServiceStep.getResourceForStepType(context: Context, isAfter: Boolean): String {
    return when (typeFromStep) {
        // Processing steps are labeled post-processing after the work part and pre-processing
        // before it, depending on isAfter.
        StepType.PROCESSING -> if (isAfter) context.getString(R.string.service_step_postprocessing)
        else context.getString(
            R.string.service_step_preprocessing
        )
        StepType.WORK -> context.getString(R.string.service_step_work)
        StepType.BREAK -> context.getString(R.string.service_step_break)
    }
}

val ServiceStep.toAppointmentStep: AppointmentStep
    get() {
        // Copies the duration, customer flag, break flag, name and resource ids; other
        // AppointmentStep fields keep their defaults.
        return AppointmentStep().apply {
            duration = this@toAppointmentStep.duration
            isWithCustomer = this@toAppointmentStep.isWithCustomer
            setBreak(this@toAppointmentStep.isBreak)
            name = this@toAppointmentStep.name
            resourceIds = this@toAppointmentStep.resourceIds
        }
    }

val ServiceStep.typeFromStep: StepType
    get() {
        return StepType.resolve(this.isWithCustomer, this.isBreak);
    }
