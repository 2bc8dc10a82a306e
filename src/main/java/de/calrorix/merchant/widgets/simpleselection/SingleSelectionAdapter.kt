/*
 * Shows a list of radio-button rows where only one is checked at a time, optionally ending with an
 * "other" row that carries a free-text field. The current choice lives in `selected` and the
 * checked widget in `selectedButton`, and every bind refreshes a row from them. Picking a plain
 * row reports its label through `selectListener` at once. Picking the "other" row only reveals and
 * focuses its field, and the typed text is reported when the keyboard's Done action fires.
 */
package de.calrorix.merchant.widgets.simpleselection

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import de.calrorix.merchant.R
import de.calrorix.merchant.commons.extensions.inflate

class SingleSelectionAdapter(
	val context: Context,
	private var options: List<String>,
	private var selected: String?,
	private val useCustomOption: Boolean = false,
	val selectListener: (String) -> Unit
) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private var selectedButton: RadioButton? = null

	private val otherString = context.getString(R.string.dialog_other_option)

	/**
	 * Appending the label here makes the "other" row always the last position, which
	 * getItemViewType relies on to choose the input layout.
	 */
	init {
		if (useCustomOption) {
			val modifiableOptions = options.toMutableList()
			modifiableOptions.add(otherString)
			options = modifiableOptions
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as ViewHolder).apply {
			radioButton.text = options[position]
			// The old listener is detached first, so setting isChecked below does not fire a
			// callback left over from a recycled row's previous position.
			radioButton.setOnCheckedChangeListener(null)
			// The "other" row also counts as chosen when `selected` is not a listed option,
			// including null: with options ["Red", "Other"] and selected "Blue", "Other" is
			// checked.
			if (selected == options[position] || (options[position] == otherString && !options.contains(selected))) {
				radioButton.isChecked = true
				inputField?.visibility = View.VISIBLE
				selectedButton = radioButton
			} else {
				radioButton.isChecked = false
				inputField?.visibility = View.GONE
			}
			radioButton.setOnCheckedChangeListener { _, isChecked ->
				holder.apply {
					if (selected != options[position] && isChecked) {
						selected = options[position]
						// Rows are not in a RadioGroup, so the previous button must be unchecked
						// by hand to keep a single checked row.
						selectedButton?.isChecked = false
						selectedButton = radioButton
						selectedButton?.isChecked = true
						// Only the "other" layout has an input field, so plain rows report
						// immediately while the "other" row waits for Done.
						if (inputField == null) {
							selectListener(selected!!)
						} else {
							val v = if (isChecked) {
								inputField!!.requestFocus()
								View.VISIBLE
							} else {
								View.GONE
							}
							inputField!!.visibility = v
						}
					}
				}

			}
		}
	}

	override fun getItemViewType(position: Int): Int {
		// Matches init: the last position is the input row only when the extra option was
		// appended.
		return if (useCustomOption && position == options.size - 1) {
			ViewType.INPUT.ordinal
		} else {
			ViewType.RADIO.ordinal
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == ViewType.RADIO.ordinal) {
			ViewHolder(parent.inflate(R.layout.list_item_simple_radio))
		} else {
			ViewHolder(parent.inflate(R.layout.list_item_radio_input))
		}
	}

	override fun getItemCount() = options.size

	inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val radioButton: RadioButton = view.findViewById(R.id.radio_button)
		val inputField: TextInputEditText? = view.findViewById(R.id.input_field)

		init {
			// A preselected value that matches no option is treated as custom text and prefilled,
			// with the cursor placed at its end.
			if (!options.contains(selected)) {
				inputField?.setText(selected)
				selected?.let {
					inputField?.setSelection(it.length)
				}
			}

			inputField?.setOnEditorActionListener { _, actionId, _ ->
				when (actionId) {
					EditorInfo.IME_ACTION_DONE -> {
						// Nothing is sent until some row has been picked or the "other" row shows
						// checked; the typed text is sent, not the "other" label.
						if (selected != null || radioButton.isChecked) {
							selectListener(inputField.text.toString())
						}
						true
					}
					else -> false
				}
			}
		}

	}

	private enum class ViewType {
		RADIO,
		INPUT
	}
}
