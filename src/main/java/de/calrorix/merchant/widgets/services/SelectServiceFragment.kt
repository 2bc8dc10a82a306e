/*
 * Lets the user pick one service from a list grouped under category headers, with a search field
 * that narrows the list by name. setupRecyclerView reads the arguments, preselects the current
 * service, marks the disabled ones, loads all services from preferences and fills the adapter.
 * Each search edit rebuilds the adapter from that stored full list. Tapping a row saves at once:
 * the selection, or none, goes back in a RESULT_OK bundle and the fragment closes.
 */
package de.calrorix.merchant.widgets.services

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import butterknife.ButterKnife

import com.google.android.material.textfield.TextInputEditText
import com.brivotra.api.domain.Service
import com.brivotra.library.stores.ServiceStore

import de.calrorix.merchant.R
import de.calrorix.merchant.backend.v2.V2ServiceUtil
import de.calrorix.merchant.di.Injectable
import de.calrorix.merchant.util.ShorePreferences

import java.util.Collections

import javax.inject.Inject

class SelectServiceFragment : BaseSelectOptionsFragment(), Injectable {
  lateinit var searchField: TextInputEditText
  @Inject lateinit var serviceStore: ServiceStore
  @Inject lateinit var serviceUtil: V2ServiceUtil
  @Inject lateinit var adapter: SelectServiceWithSectionsAdapter
  @Inject lateinit var shorePreferences: ShorePreferences

  private var selectServiceArguments: SelectServiceArguments? = null
  lateinit var config: SelectServiceAdapterConfig
  /**
   * Unfiltered source for every search; stays null until setupRecyclerView loads it.
   */
  private var allServices: List<Service>? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    toolbar.setTitle(R.string.title_fragment_select_services)
    ButterKnife.bind(this, view)
    searchField.addTextChangedListener(object : TextWatcher {
      // Shows only the services whose name contains the search text, ignoring case
      override fun afterTextChanged(editable: Editable) {
        // Before the list is loaded, typing does nothing. Filtering always starts from the full
        // list, so deleting characters widens the results again; for example "cut" matches
        // "Haircut".
        allServices?.let {
          setServicesToAdapter(it.filter { service -> service.name.toLowerCase()
              .contains(editable.toString().toLowerCase()) })
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })
  }

  override fun setupRecyclerView() {
    super.setupRecyclerView()

    selectServiceArguments = SelectServiceArguments(arguments)

    // When the id resolves, the current service's name becomes the hint; otherwise the hint is
    // left unchanged.
    val currentService = serviceUtil.resolveServiceFromId(selectServiceArguments!!.selectedService)
    if (currentService != null)
      searchField.hint = currentService.name

    adapter = SelectServiceWithSectionsAdapter()
    config = SelectServiceAdapterConfig()
    // Selecting a row makes it the selection and deselecting clears it; either way the result is
    // saved and the fragment closes immediately.
    config.setCallback { option, isSelected ->
      config.setSelection(if (isSelected) option else null)
      onSaveClicked()
    }
    adapter.config = config

    val disabledServices = serviceUtil.resolveServicesFromIds(selectServiceArguments!!.disabledServices)
    config.setDisabled(HashSet(disabledServices))
    config.setSelection(currentService)

    allServices = shorePreferences.services().get()
    setServicesToAdapter(allServices!!)
    recyclerView.setAdapter(adapter)
  }

  private fun setServicesToAdapter(services: List<Service>) {
    adapter.clear()
    // The list is sorted in place before rows are added.
    Collections.sort(services, V2ServiceUtil.comparator())

    val categories = ArrayList<String>()
    // A header is added only the first time a category name appears, so services meet their header
    // only if the comparator keeps each category together. Services without a category get no
    // header. For example, sorted [A(X), B(X), C(Y)] gives X, A, B, Y, C.
    for (i in services.indices) {
      if (services[i].serviceCategory != null && !categories.contains(services[i].serviceCategory.name)) {
        categories.add(services[i].serviceCategory.name)
        adapter.addSection(services[i].serviceCategory.name)
      }
      adapter.addService(services[i])
    }
  }

  override fun onSaveClicked() {
    super.onSaveClicked()

    val selectServiceResultBuilder = SelectServiceResultBuilder()
    // With no selection the bundle carries no selected services but is still returned as
    // RESULT_OK.
    config.getSelection()?.let { selectServiceResultBuilder.setSelectedServices(it) }
    setResult(Activity.RESULT_OK, selectServiceResultBuilder.bundle)
    closeFragment()
  }
}
