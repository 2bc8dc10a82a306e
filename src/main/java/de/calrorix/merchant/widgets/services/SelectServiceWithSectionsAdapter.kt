/*
 * RecyclerView adapter holding section headers and service rows in one list, in the order they are
 * added. Each row reports its type, which selects the holder factory registered in init. On every
 * bind the shared config is handed to the row before the row binds itself.
 */
package de.calrorix.merchant.widgets.services

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivotra.android.libs.commons.recycler.ListRecyclerAdapter
import com.brivotra.api.domain.Service

import de.calrorix.merchant.base.adapters.recycler.items.HolderFactory

import javax.inject.Inject

class SelectServiceWithSectionsAdapter @Inject constructor() : ListRecyclerAdapter<BaseSelectServiceRow, RecyclerView.ViewHolder>() {
  var viewTypes = HashMap<Int, HolderFactory<*>>()
  var config: SelectServiceAdapterConfig? = null

  init {
    viewTypes[BaseSelectServiceRow.TYPE_SECTION_ROW] = SectionRow.HolderCreator()
    viewTypes[BaseSelectServiceRow.TYPE_SERVICE_ROW] = SelectServiceRow.HolderCreator()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val holderFactory = viewTypes[viewType]
    // A view type with no registered factory fails here.
    return holderFactory!!.create(parent)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val row = getItem(position)!!
    // The config is set on every bind, so recycled rows show the current selection and disabled
    // state.
    row.setConfig(config)
    row.bind(holder)
  }

  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)!!
    return item.type()
  }

  fun addSection(data: String) {
    super.addData(SectionRow(data))
  }

  fun addService(service: Service) {
    addData(SelectServiceRow(service))
  }
}
