/*
 * Shows one checkbox per resource and keeps a shared list of selected resource ids in step with
 * those checkboxes. The list is the caller's own ArrayList and is edited in place, so whoever
 * passed it sees each change without any callback. A separate check-all box switches between all
 * ids and none, and each row click updates the list and then re-derives whether check-all should
 * be ticked.
 */
package de.calrorix.merchant.widgets.resources

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.api.domain.Resource
import de.calrorix.merchant.R
import de.calrorix.merchant.commons.extensions.inflate

class FilterResourcesAdapter(private val checkAll: CheckBox,
                             private val resources: List<Resource>,
                             private val selectedResources: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        checkAll.setOnClickListener {
            // A full selection means this click unselects; if a resource with id "UNASSIGNED"
            // exists, it is put back, so it stays selected after unselect.
            if (selectedResources.size == resources.size) {
                //Unselect
                selectedResources.clear()

                if (resources.any {
                            it.id == "UNASSIGNED"
                        }) {
                    selectedResources.add(0, "UNASSIGNED")
                }
            } else {
                //Select all
                selectedResources.clear()
                selectedResources.addAll(resources.map {
                    it.id
                })
            }
            notifyDataSetChanged()
        }
        // Compares counts only: for example, 3 of 3 ids selected ticks the box, while 2 of 3
        // leaves it clear.
        checkAll.isChecked = selectedResources.size == resources.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).checkBox.text = resources[position].name
        holder.checkBox.isChecked = selectedResources.firstOrNull { it == resources[position].id } != null

        // The listener is set again on each bind, so it always reads this row's current position.
        // By the time it runs the checkbox has already toggled, so isChecked holds the new state.
        holder.checkBox.setOnClickListener {
            val checked = holder.checkBox.isChecked

            if (!checked) {
                //Remove
                val preferenceResourceId: String? = selectedResources.firstOrNull { it == resources[position].id }
                if (preferenceResourceId != null) {
                    selectedResources.remove(preferenceResourceId)
                }
            } else {
                //Add
                if (!selectedResources.contains(resources[position].id)) {
                    selectedResources.add(resources[position].id)
                }
            }
            checkAll.isChecked = selectedResources.size == resources.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_simple_check))
    }

    override fun getItemCount(): Int {
        return resources.size
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.checkbox)
    }
}
