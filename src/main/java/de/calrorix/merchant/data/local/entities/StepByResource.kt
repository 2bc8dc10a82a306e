/*
 * Groups one service step with its resource ids, name, duration and color; only the service can be
 * reassigned.
 */
package de.calrorix.merchant.data.local.entities

import com.brivotra.api.domain.Service
import com.brivotra.api.domain.ServiceStep

data class StepByResource(
    val resourceIds: List<String>,
    val name: String?,
    val duration: Int,
    val serviceStep: ServiceStep,
    var service: Service,
    val color : Int?,)
