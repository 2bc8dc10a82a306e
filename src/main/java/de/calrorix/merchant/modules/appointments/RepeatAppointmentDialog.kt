/*
 * Shows a dialog for editing how an appointment repeats and passes the resulting Rule to onSelect.
 * build inflates the layout, binds the lateinit view fields through ButterKnife and fills the
 * spinners and inputs from the appointment's first rule, so it must run before any of those fields
 * are read. Pressing OK turns the current inputs into a Rule through createRule, hands it to
 * onSelect and hides the soft keyboard. untilDate is shared state: build, the date picker and
 * createRule all read or write it.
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
import butterknife.ButterKnife
import com.google.ical.values.Frequency
import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.Rule
import com.brivotra.api.util.ISO8601
import de.calrorix.merchant.R
import java.text.DateFormat
import java.util.Calendar

class RepeatAppointmentDialog {

    lateinit var eventTimesInput: TextView

    lateinit var frequencyInput: TextView

    lateinit var timesContainer: View

    lateinit var dateField: TextView

    lateinit var frequencySpinner: AppCompatSpinner

    lateinit var endSpinner: AppCompatSpinner

    private var view: View? = null

    var onSelect: (Rule) -> Unit = {}

    /**
     * The default end date is one month after this object is created; build replaces it when the
     * rule has an endsAt.
     */
    private var untilDate = Calendar.getInstance().apply {
        add(Calendar.MONTH, 1)
    }

    fun build(context: Context?, appointment: Appointment): RepeatAppointmentDialog {
        view = View.inflate(context, R.layout.view_repeat_event, null)
        ButterKnife.bind(this, view!!)

        val rule = appointment.rules?.firstOrNull()
        // Only the first rule is read; with none, both spinners keep their initial positions and
        // both inputs show 1.
        if (rule != null) {
            // endsAt wins over count when both are set and selects position 1; count alone selects
            // position 2.
            if (rule.endsAt != null) {
                untilDate = ISO8601.toCalendar(rule.endsAt)
                endSpinner.setSelection(1)
            } else if (rule.count != null) endSpinner.setSelection(2)
            // Frequencies are compared as lowercase enum names such as "daily"; any other value
            // leaves frequencySpinner where it was.
            when (rule.frequency) {
                Frequency.DAILY.name.lowercase() -> {
                    frequencySpinner.setSelection(1)
                }
                Frequency.MONTHLY.name.lowercase() -> {
                    frequencySpinner.setSelection(2)
                }
            }
        }

        val count = rule?.count ?: 1
        eventTimesInput.text = "$count"
        frequencyInput.text = "${rule?.interval ?: 1}"
        dateField.text = DateFormat.getDateInstance(DateFormat.SHORT).format(untilDate.time)

        // Position 1 ends on a date, position 2 ends after a number of events
        endSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                dateField.visibility = if (pos == 1) View.VISIBLE else View.GONE
                timesContainer.visibility = if (pos == 2) View.VISIBLE else View.GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // With a null context no dialog is shown, but the views stay bound and this is still
        // returned.
        if (context != null) {
            AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(context.getString(R.string.OK)) { di, which ->
                    onSelect(createRule(context, rule))
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
                }.show()
        }

        dateField.setOnClickListener {
            val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                untilDate.set(Calendar.YEAR, year)
                untilDate.set(Calendar.MONTH, monthOfYear)
                untilDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                dateField.text = DateFormat.getDateInstance(DateFormat.SHORT).format(untilDate.time)
            }
            // The picker opens on the current untilDate, whether it is the default, the rule's
            // endsAt or an earlier pick.
            val year = untilDate.get(Calendar.YEAR)
            val month = untilDate.get(Calendar.MONTH)
            val day = untilDate.get(Calendar.DAY_OF_MONTH)

            val dlg = DatePickerDialog(context!!, dateSetListener, year, month, day)
            dlg.show()
        }

        return this
    }

    private fun createRule(context: Context, rule: Rule?): Rule {
        // Fields not set below come from rule.clone() when a rule exists, otherwise from a new
        // Rule.
        val newRule = rule?.clone() ?: Rule()
        newRule.interval = frequencyInput.text.toString().toInt()
        // Spinner items are matched by their displayed string; anything other than the weeks or
        // months label becomes daily.
        newRule.frequency = when (frequencySpinner.selectedItem) {
            context.getString(R.string.repeat_event_weeks) -> Frequency.WEEKLY.name.lowercase()
            context.getString(R.string.repeat_event_months) -> Frequency.MONTHLY.name.lowercase()
            else -> Frequency.DAILY.name.lowercase()
        }

        // Ending after a count clears endsAt and ending on a date clears count, so only one is
        // set; any other selection leaves both as they came from the starting rule.
        when(endSpinner.selectedItem) {
            context.getString(R.string.repeat_event_after_x_events) -> {
                newRule.count = eventTimesInput.text.toString().toInt()
                newRule.endsAt = null
            }
            context.getString(R.string.repeat_event_ends_on) -> {
                // untilDate holds the value last set in build or by the date picker.
                newRule.endsAt = ISO8601.fromCalendar(untilDate)
                newRule.count = null
            }
        }

        return newRule
    }
}
