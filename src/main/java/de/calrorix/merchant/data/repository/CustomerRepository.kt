/*
 * Fetches a single customer from the customer API. Every query starts from one default:
 * non-deleted customers sorted by surname then given name, 50 per page. The lookup then narrows it
 * to the selected merchant.
 */
package de.calrorix.merchant.data.repository

import com.brivotra.api.domain.Customer
import com.brivotra.api.querybuilders.CustomersApiQueryFactory
import com.brivotra.api.querybuilders.base.ApiQuery
import com.brivotra.api.services.coroutines.CustomerCoroutinesService

import de.calrorix.merchant.data.MerchantUUID

import javax.inject.Inject

class CustomerRepository @Inject constructor(
    private val service: CustomerCoroutinesService
) {
    /**
     * Returns a new builder on each call, so filters a caller adds don't carry into later queries.
     */
    fun getDefaultApiQueryBuilder(): CustomersApiQueryFactory.Builder {

        val builder = CustomersApiQueryFactory.newBuilder()
            .filter(CustomersApiQueryFactory.FilterOption.DELETED, "false")

        builder.sort(CustomersApiQueryFactory.SortOption.SURNAME, CustomersApiQueryFactory.SortOption.GIVEN_NAME)
        builder.page.size(50)

        return builder
    }

    suspend fun get(customerId: String, selectedMerchantId: MerchantUUID): Customer {

        val query: ApiQuery = getDefaultApiQueryBuilder()
            .filter(CustomersApiQueryFactory.FilterOption.MERCHANT, selectedMerchantId.uuid)
            .build()
        val customer = service.getAsync(customerId, query).await().get()

        // Throws NullPointerException when the response holds no customer; errors from await
        // propagate unchanged.
        return customer!!
    }
}
