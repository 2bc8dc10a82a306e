/*
 * Lets the user choose one string from a list in a dialog, backed by SingleSelectionAdapter.
 * newInstance stores the options, the preselection and the custom-option flag in the arguments
 * bundle. onCreate reads them back, and onStart builds the list. A choice is passed to
 * `onSelectOption`, and then the dialog is dismissed. On dismiss, the host activity's soft
 * keyboard is hidden.
 */
package de.calrorix.merchant.widgets.simpleselection

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.merchant.R

class SingleSelectionDialog : DialogFragment() {

	companion object {
		var ARG_OPTIONS = "ARG_OPTIONS"
		var ARG_SELECTED = "ARG_SELECTED"
		var ARG_USE_CUSTOM_OPTION = "ARG_USE_CUSTOM_OPTION"

		/**
		 * @param options The options to display
		 * @param selected The preselected option
		 * @param useCustomOption [Default=false] Allow the user to define their own option
		 */
		@JvmStatic
		fun newInstance(options: List<String>, selected: String?, useCustomOption: Boolean? = false) =
			SingleSelectionDialog().apply {
				arguments = Bundle().apply {
					putStringArrayList(ARG_OPTIONS, ArrayList(options))
					putString(ARG_SELECTED, selected)
					// A null flag is stored as false.
					putBoolean(ARG_USE_CUSTOM_OPTION, useCustomOption ?: false)
				}
			}
	}

	private lateinit var options: List<String>
	private var selected: String? = null
	private var useCustomOption: Boolean = false

	/**
	 * The dialog is looked up anew on each access and must already exist, so this is only usable
	 * from onStart on.
	 */
	private val recyclerView
		get() = dialog!!.findViewById<RecyclerView>(R.id.rv_options)

	/**
	 * Not part of the arguments bundle, so the caller sets it after newInstance, and it is not
	 * restored together with the arguments.
	 */
	var onSelectOption: ((String) -> Unit)? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		arguments?.let {
			// The non-null assertion requires the options argument, so instances need to come from
			// newInstance.
			options = it.getStringArrayList(ARG_OPTIONS)!!
			selected = it.getString(ARG_SELECTED)
			useCustomOption = it.getBoolean(ARG_USE_CUSTOM_OPTION)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(R.layout.fragment_dialog_single_selection, container, false)
	}

	override fun onStart() {
		super.onStart()
		context?.let { context ->
			recyclerView.layoutManager = LinearLayoutManager(context)
			// A new adapter is built on every onStart from the argument values, so a choice made
			// before a restart is not carried over.
			recyclerView.adapter = SingleSelectionAdapter(context, options.toList(), selected, useCustomOption) {
				onSelectOption?.invoke(it)
				dialog!!.dismiss()
			}
		}
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)

		// Both the window's soft-input state and the focused view's keyboard are set to hidden, so
		// the keyboard opened by the "other" field does not remain open after the dialog closes.
		activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

		activity?.currentFocus?.let {
			val imm: InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
			imm?.hideSoftInputFromWindow(it.windowToken, 0)
		}
	}
}
