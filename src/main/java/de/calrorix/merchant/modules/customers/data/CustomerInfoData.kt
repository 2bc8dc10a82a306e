/*
 * Bundles what is loaded for one customer: the record, its notes, attribute definitions and
 * attachments, plus an optional event history that defaults to null.
 */
package de.calrorix.merchant.modules.customers.data

import com.brivotra.api.domain.Customer
import com.brivotra.api.domain.CustomerAttachment
import com.brivotra.api.domain.CustomerAttributeDefinition
import com.brivotra.api.domain.CustomerNote
import com.brivotra.api.domain.EventHistory

data class CustomerInfoData(
        val customer: Customer,
        val listCustomerNote: List<CustomerNote>,
        val attributeDefinition: List<CustomerAttributeDefinition>,
        val attachments: List<CustomerAttachment>,
        val events: EventHistory? = null
)
