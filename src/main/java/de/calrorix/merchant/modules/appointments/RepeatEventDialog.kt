/*
 * Shows a dialog where the user picks how an event repeats, and turns those choices into an RRule.
 * build inflates the layout, binds its views, fills them from an optional existing rule and wires
 * the listeners. Pressing OK runs createRule and hands the result to onSelect. untilDate is shared
 * state: the rule sets it, the date picker changes it and createRule reads it, so build must run
 * before anything else.
 */
package de.calrorix.merchant.modules.appointments

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner

import butterknife.BindView
import butterknife.ButterKnife

import com.google.ical.values.DateValueImpl
import com.google.ical.values.Frequency
import com.google.ical.values.RRule

import de.calrorix.merchant.R

import java.text.DateFormat
import java.util.Calendar

class RepeatEventDialog {

    private var view: View? = null

    @BindView(R.id.eventTimesInput)
    lateinit var eventTimesInput: TextView

    @BindView(R.id.frequencyInput)
    lateinit var frequencyInput: TextView

    @BindView(R.id.timesContainer)
    lateinit var timesContainer: View

    @BindView(R.id.dateField)
    lateinit var dateField: TextView

    @BindView(R.id.frequencySpinner)
    lateinit var frequencySpinner: AppCompatSpinner

    @BindView(R.id.endSpinner)
    lateinit var endSpinner: AppCompatSpinner

    /**
     * End date for the "ends on" choice. It defaults to one month from now and keeps Calendar's
     * zero-based months.
     */
    private var untilDate : Calendar = Calendar.getInstance().apply {
        add(Calendar.MONTH, +1)
    }

    var onSelect: ((RRule) -> Unit) = {}

    /**
     * Start of the event. When no end is chosen, createRule adds ten years to a copy of it.
     */
    private var calendar : Calendar? = null

    /**
     * Returns this so callers can set onSelect on the result. The dialog is shown during this call
     * only when context is not null.
     */
    fun build(context: Context?, calendar: Calendar?, rule: RRule? = null): RepeatEventDialog {
        this@RepeatEventDialog.calendar = calendar

        view = View.inflate(context, R.layout.view_repeat_event, null)

        ButterKnife.bind(this@RepeatEventDialog, view!!)



        if (rule != null) {
            if (rule.until != null) {
                // RRule months run from 1 to 12 and Calendar months from 0 to 11, so RRule month 3
                // becomes Calendar index 2.
                untilDate.set(Calendar.DAY_OF_MONTH, rule.until.day())
                untilDate.set(Calendar.MONTH, rule.until.month() - 1)
                untilDate.set(Calendar.YEAR, rule.until.year())
                // These positions must match the layout's item order: 1 is an end date and 2 is a
                // count of events. A rule with neither keeps the default item.
                endSpinner.setSelection(1)
            } else if (rule.count > 0) {
                endSpinner.setSelection(2)
            }

            if (rule.freq == Frequency.DAILY) {
                frequencySpinner.setSelection(1)
            } else if (rule.freq == Frequency.MONTHLY) {
                frequencySpinner.setSelection(2)
            }
        }

        // When a rule is given, its count is shown even if it is 0, so "1" appears only when there
        // is no rule.
        eventTimesInput.text = rule?.count?.toString() ?: "1"
        frequencyInput.text  = rule?.interval?.toString() ?: "1"


        dateField.text = DateFormat.getDateInstance(DateFormat.SHORT).format(untilDate.time)

        endSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                dateField.visibility      = if (pos == 1) View.VISIBLE else View.GONE
                timesContainer.visibility = if (pos == 2) View.VISIBLE else View.GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        context?.run {
            AlertDialog.Builder(context)
                    .setView(view)
                    .setPositiveButton(getString(R.string.OK)) { dialog, i ->
                        onSelect(createRule(context))
                        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
                    }
                    .show()
        }

        dateField.setOnClickListener {
            val dateListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                untilDate.set(Calendar.YEAR,          year)
                untilDate.set(Calendar.MONTH,         month)
                untilDate.set(Calendar.DAY_OF_MONTH,  dayOfMonth)

                dateField.text = DateFormat.getDateInstance(DateFormat.SHORT).format(untilDate.time)
            }

            // DatePickerDialog uses the same zero-based months as Calendar, so the values pass
            // through without an offset.
            DatePickerDialog(context!!,  dateListener ,   untilDate.get(Calendar.YEAR),   untilDate.get(Calendar.MONTH),   untilDate.get(Calendar.DAY_OF_MONTH)).show()
        }
        return this
    }

    private fun createRule(context: Context): RRule {
        val rule = RRule()

        // toInt throws NumberFormatException if the field is empty or not a whole number.
        rule.interval = frequencyInput.text.toString().toInt()

        // The unit is chosen by comparing the selected item with the label strings, not by its
        // position. Any label other than weeks or months gives DAILY.
        rule.freq = when {
            frequencySpinner.selectedItem == context.getString(R.string.repeat_event_weeks)  -> Frequency.WEEKLY
            frequencySpinner.selectedItem == context.getString(R.string.repeat_event_months) -> Frequency.MONTHLY
            else -> Frequency.DAILY
        }

        when {
            endSpinner.selectedItem == context.getString(R.string.repeat_event_after_x_events) -> rule.count = eventTimesInput.text.toString().toInt()
            // Adds 1 to turn Calendar's zero-based month back into RRule's 1-to-12 month.
            endSpinner.selectedItem == context.getString(R.string.repeat_event_ends_on) -> rule.until    = DateValueImpl(untilDate[Calendar.YEAR], untilDate[Calendar.MONTH] + 1, untilDate[Calendar.DATE])
            else -> {
                // No end chosen: repeat for ten years from the start date
                val cal = (calendar?.clone() as Calendar)
                cal.add(Calendar.YEAR, 10)
                rule.until = DateValueImpl(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1, cal[Calendar.DATE])
            }
        }
        return rule
    }
}
