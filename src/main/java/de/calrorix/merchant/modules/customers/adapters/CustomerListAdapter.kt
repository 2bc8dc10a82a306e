/*
 * Backs a RecyclerView customer list whose rows are section titles, customers and an optional
 * loading row, all held in one mutable items list in display order. Each row is created and bound
 * by a delegate adapter looked up by the row's view type. Customer changes end in setupSections,
 * which inserts a lowercase letter title before each group and refreshes the whole view;
 * updateItem, appendItems and updateList first run reorderListByName, which keeps only customer
 * rows, sorted and unique by id. The loading row is added and removed separately through
 * toggleLoadingMode.
 */
package de.calrorix.merchant.modules.customers.adapters

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.api.domain.Customer
import de.calrorix.merchant.commons.adapters.AdapterConstants
import de.calrorix.merchant.commons.adapters.ViewType
import de.calrorix.merchant.commons.adapters.ViewTypeDelegateAdapter
import de.calrorix.merchant.modules.customers.adapters.callbacks.CustomerCallbackSetup
import de.calrorix.merchant.modules.customers.adapters.delegateadapter.CustomerDelegateAdapter
import de.calrorix.merchant.modules.customers.adapters.delegateadapter.LoadingDelegateAdapter
import de.calrorix.merchant.modules.customers.adapters.delegateadapter.SectionDelegateAdapter
import de.calrorix.merchant.modules.customers.adapters.viewdataitem.CustomerViewTypeItem
import de.calrorix.merchant.modules.customers.adapters.viewdataitem.SectionTitleViewTypeItem
import java.util.Locale

// View types: 0 = section title, 1 = customer, 2 = loading
class CustomerListAdapter(
    callbackSetup: CustomerCallbackSetup,
    config: CustomerListAdapterConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Maps each view type to the delegate that creates and binds its rows; a type without an entry
     * makes onCreateViewHolder and onBindViewHolder throw on the !!.
     */
    private val delegateAdapters = SparseArrayCompat<ViewTypeDelegateAdapter>()

    /**
     * One shared loading row instance, so toggleLoadingMode can find it again by its type and
     * remove it.
     */
    private val loadingItem = object : ViewType {
        override fun getViewType(): Int = AdapterConstants.LOADING_ROW
    }

    init {
        delegateAdapters.put(AdapterConstants.LOADING_ROW, LoadingDelegateAdapter())
        delegateAdapters.put(AdapterConstants.SECTION_ROW, SectionDelegateAdapter())
        delegateAdapters.put(AdapterConstants.CUSTOMER_ROW, CustomerDelegateAdapter(callbackSetup, config))
    }

    /**
     * Mixes section titles, customers and the loading row, so readers filter by view type before
     * casting.
     */
    private val items: MutableList<ViewType>

    init {
        items = ArrayList()
    }

    fun getItems(): List<ViewType> = items

    fun isLoading(): Boolean = items.any { item -> item.getViewType() == AdapterConstants.LOADING_ROW }

    private fun getAllCustomers(): List<CustomerViewTypeItem> {
        return items
            .filter { item -> item.getViewType() == AdapterConstants.CUSTOMER_ROW }
            .map { item -> item as CustomerViewTypeItem }
    }

    fun getAllCustomersData(): List<Customer> {
        return getAllCustomers().map { item -> item.customer }
    }

    /**
     * Sorts customers by updatedAt in string order and returns the last value; sortedBy places
     * nulls first, so null comes back only when there are no customers or every updatedAt is null.
     */
    fun getNewestRecordData(): String? {
        return getAllCustomers()
            .sortedBy { item -> item.customer.updatedAt }
            .lastOrNull()?.customer?.updatedAt
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row's own view type picks the delegate, which receives the row object itself.
        delegateAdapters[getItemViewType(position)]!!.onBindViewHolder(holder, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegateAdapters[viewType]!!.onCreateViewHolder(parent)

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    fun clear() {
        items.clear()
    }

    /**
     * Replaces every row, including any loading row, with the customers in the given order without
     * sorting, then adds titles.
     */
    fun setList(list: List<Customer>) {
        this.items.clear()

        val customerItems = listToViewType(list)
        this.items.addAll(customerItems)

        setupSections()
    }

    /**
     * Drops the first row with the same id and appends the new one before re-sorting, so an
     * unknown id simply adds the customer.
     */
    fun updateItem(customer: Customer) {
        val customerViewType = CustomerViewTypeItem(customer)

        getAllCustomers()
            .firstOrNull { item -> item.customer.id == customer.id }
            ?.let {
                items.remove(it)
            }

        items.add(customerViewType)

        reorderListByName()
        setupSections()
    }

    fun appendItems(list: List<Customer>) {
        val customerItems = listToViewType(list)

        val oldSize = items.size
        items.addAll(customerItems)

        reorderListByName()

        notifyItemChanged(oldSize, items.size)
        // reorderListByName has already cleared any loading row from items, so this call finds
        // none to remove.
        toggleLoadingMode(false)

        setupSections()
    }

    fun updateList(newCustomers: List<Customer>, removeCustomers: List<Customer>) {
        val customerItems = listToViewType(newCustomers)

        toggleLoadingMode(false)

        // Remove customers that should get deleted from current list, and the old entries of
        // updated ones, which are added again below
        for (removeCustomer in removeCustomers + newCustomers) {
            getAllCustomers()
                .filter { customerViewTypeItem -> customerViewTypeItem.customer.id == removeCustomer.id }
                .also { customerList ->
                    items.removeAll(customerList)
                }
        }

        val sectionTitles = items
            .filter { item -> item.getViewType() == AdapterConstants.SECTION_ROW }
            .map { item -> item as SectionTitleViewTypeItem }
        // Positions are read before removal so the notifications point where the titles were
        // shown.
        val indexes = sectionTitles
            .map { item -> items.indexOf(item) }

        items.removeAll(sectionTitles)

        // Rerender to remove sections
        for (idx in indexes) {
            notifyItemChanged(idx)
        }

        // Add updated/new customers and reorder them
        items.addAll(customerItems)
        reorderListByName()

        setupSections()
    }

    /**
     * Two stable sorts give surname order with given name breaking ties, e.g. Berg Anna, Berg
     * Lena, Ohm Carl; distinctBy keeps the first row per id. Clearing items discards titles and
     * the loading row.
     */
    private fun reorderListByName() {
        val sortedCustomers = getAllCustomers()
            .sortedBy { item -> item.customer.givenName }
            .sortedBy { item -> item.customer.surname }
            .distinctBy { item -> item.customer.id }

        items.clear()
        items.addAll(sortedCustomers)
    }

    fun toggleLoadingMode(status: Boolean) {
        val loadingItems = items
            .filter { item -> item.getViewType() == AdapterConstants.LOADING_ROW }

        // Adds only when none exists and removes only the first found, so repeating a status does
        // nothing.
        if (loadingItems.isEmpty() && status) {
            items.add(loadingItem)
            notifyItemInserted(items.size - 1)

        } else if (loadingItems.isNotEmpty() && !status) {
            val index = items.indexOf(loadingItems.first())
            items.removeAt(index)
            notifyItemRemoved(index)

        }
    }

    /**
     * Titles are not rebuilt here, so a title can remain with no customers under it.
     */
    fun deleteItem(customer: Customer) {
        val customerItem = getAllCustomers()
            .firstOrNull { item -> item.customer.id == customer.id }

        customerItem?.let {
            val index = items.indexOf(it)

            items.remove(it)

            notifyItemRemoved(index)
        }
    }

    private fun setupSections() {
        // Always remove existing section titles so we can add real alphabetical sections
        items
            .filter { item -> item.getViewType() == AdapterConstants.SECTION_ROW }
            .map { item -> item as SectionTitleViewTypeItem }
            .reversed()
            .forEach { item ->
                items.removeAt(items.indexOf(item))
            }

        // A new section starts whenever the title letter differs from the previous customer's
        var lastTopic: String? = null

        items
            .filter { item -> item.getViewType() == AdapterConstants.CUSTOMER_ROW }
            .map { item -> item as CustomerViewTypeItem }
            .forEach {
                val surname = titleSurname(it.customer)

                // Sorting is case-sensitive while titles are lowercased, so surnames Adler, Zorn,
                // adam give titles a, z, a.
                if (surname != lastTopic || lastTopic == null) {
                    val index = items.indexOf(it)

                    // Inserting shifts later rows, but the loop walks a filtered copy and finds
                    // each position again with indexOf.
                    items.add(index, SectionTitleViewTypeItem(title = surname))

                    lastTopic = surname
                }
            }

        // Titles may have moved anywhere, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    /**
     * Uses the first surname character lowercased in the default locale, or a space when surname
     * is null or empty; Müller gives m.
     */
    private fun titleSurname(customer: Customer): String {
        return ((customer.surname ?: " ").firstOrNull() ?: " ").toString().lowercase(Locale.getDefault())
    }

    private fun listToViewType(list: List<Customer>): List<CustomerViewTypeItem> {
        return list.map { CustomerViewTypeItem(it) }
    }
}
