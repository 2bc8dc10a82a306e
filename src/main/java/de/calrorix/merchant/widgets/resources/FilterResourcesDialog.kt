/*
 * Lets the user pick which resources to filter by and returns the chosen ids through an
 * OnSelectResources listener when OK is pressed. The starting selection, and whether the entry
 * with id "UNASSIGNED" is offered, come from the arguments that newInstance builds. The resource
 * list itself is read from ShorePreferences when the dialog is constructed. onCreate removes
 * "UNASSIGNED" from both lists when it is not wanted, and onStart hands those lists to
 * FilterResourcesAdapter, which edits selectedResources in place.
 */
package de.calrorix.merchant.widgets.resources

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.api.domain.Resource
import de.calrorix.merchant.R
import de.calrorix.merchant.di.AppInjector
import de.calrorix.merchant.util.ShorePreferences
import javax.inject.Inject

class FilterResourcesDialog : DialogFragment() {
    companion object {
        var ARG_SELECTED = "ARG_SELECTED"
        var ARG_UNASSIGNED = "ARG_UNASSIGNED"

        @JvmStatic
        fun newInstance(selectedResources: List<String>, useUnassigned: Boolean = false): FilterResourcesDialog {
            val bundle = Bundle()
            bundle.putStringArrayList(ARG_SELECTED, ArrayList(selectedResources))
            bundle.putBoolean(ARG_UNASSIGNED, useUnassigned)
            return FilterResourcesDialog().apply {
                arguments = bundle
            }
        }
    }

    var onSelectResources: OnSelectResources? = null

    @Inject
    lateinit var shorePreferences: ShorePreferences

    private var selectedResources: ArrayList<String> = arrayListOf()

    /**
     * Injection has to run before the resources initializer below. Kotlin runs property
     * initializers and init blocks in declaration order, and that initializer reads
     * shorePreferences.
     */
    init {
        AppInjector.inject(this)
    }

    private val resources: ArrayList<Resource> = ArrayList(shorePreferences.resources().get())

    private val resourceRecyclerView get() = dialog!!.findViewById<RecyclerView>(R.id.rv_resources)
    private val checkAll get() = dialog!!.findViewById<CheckBox>(R.id.checkbox_all)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arguments ->
            selectedResources = arguments.getStringArrayList(ARG_SELECTED)!!
            if (!arguments.getBoolean(ARG_UNASSIGNED)) {
                resources.removeAll {
                    it.id == "UNASSIGNED"
                }

                selectedResources.removeAll {
                    it == "UNASSIGNED"
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return AlertDialog.Builder(context!!)
                .setView(R.layout.fragment_dialog_filter_resource)
                .setTitle(context!!.getString(R.string.menu_calendar_type_resource_filter))
                .setNegativeButton(context!!.getString(R.string.cancel), null)
                .setPositiveButton(context!!.getString(R.string.OK)) { _, _ ->

                    val preferenceResourceId: String? = selectedResources.firstOrNull { it == "UNASSIGNED" }
                    // Moves any "UNASSIGNED" id to the front, so [a, UNASSIGNED, b] reaches the
                    // listener as [UNASSIGNED, a, b].
                    if (preferenceResourceId != null) {
                        selectedResources.remove(preferenceResourceId)
                        selectedResources.add(0, preferenceResourceId)
                    }

                    onSelectResources?.onSelectResources(selectedResources)
                }
                .create()
    }

    override fun onStart() {
        super.onStart()
        // With no listener the choice could not be delivered, so the dialog closes;
        // dismissAllowingStateLoss lets that happen even after state has been saved.
        if (onSelectResources == null) {
            dismissAllowingStateLoss()
        } else {
            resourceRecyclerView.layoutManager = LinearLayoutManager(context)
            // The adapter gets these same list objects, so its edits are exactly what the OK
            // handler sends.
            resourceRecyclerView.adapter = FilterResourcesAdapter(checkAll, resources, selectedResources)
        }
    }

    interface OnSelectResources {
        fun onSelectResources(selectedResources: ArrayList<String>)
    }
}
