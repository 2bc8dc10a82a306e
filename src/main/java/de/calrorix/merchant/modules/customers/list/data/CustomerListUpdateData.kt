/*
 * Holds two customer lists side by side: updated ones and deleted ones.
 */
package de.calrorix.merchant.modules.customers.list.data

import com.brivotra.api.domain.Customer

data class CustomerListUpdateData(
	val updated : List<Customer>,
	val deleted : List<Customer>
)
