/*
 * Keeps customer list, search, paging and keyword state in a process-wide singleton that lives as
 * long as the app process.
 */
package de.calrorix.merchant.modules.customers.viewstate

import com.brivotra.api.domain.Customer

object CustomerListViewState {
    var listItems: List<Customer> = ArrayList()
    var searchItems: List<Customer> = ArrayList()
    var currentPage: Int = 1
    var searchKeywords: String = ""
    var initialized: Boolean = false

}
