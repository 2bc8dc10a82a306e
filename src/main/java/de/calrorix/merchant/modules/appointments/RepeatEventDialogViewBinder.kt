/*
 * Fills RepeatEventDialog's view fields from a view source by resource id. bind creates an
 * InnerUnbinder, whose constructor does every lookup at once, and unbind only releases the held
 * dialog reference.
 */
package de.calrorix.merchant.modules.appointments

import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner

import butterknife.Unbinder
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import de.calrorix.merchant.R

class `RepeatEventDialog$$ViewBinder` : ViewBinder<RepeatEventDialog> {
    override fun bind(finder: Finder, target: RepeatEventDialog, source: Any?): Unbinder? {
        return InnerUnbinder(target, finder, source)
    }

    /**
     * view must not be null, because the !! below throws before any field is assigned.
     */
    private class InnerUnbinder(view: RepeatEventDialog?, finder: Finder, source: Any?) : Unbinder {

        private var target: RepeatEventDialog? = view

        init {
            // Each quoted name labels the error that a required lookup raises when its id is
            // absent from source.
            view!!.eventTimesInput = finder.findRequiredViewAsType(source, R.id.eventTimesInput, "field 'eventTimesInput'", TextView::class.java)
            view.frequencyInput    = finder.findRequiredViewAsType(source, R.id.frequencyInput,   "field 'frequencyInput'",   TextView::class.java)

            view.timesContainer    = finder.findRequiredView(source, R.id.timesContainer, "field 'timesContainer'")

            view.dateField = finder.findRequiredViewAsType(source, R.id.dateField, "field 'dateField'", TextView::class.java)

            view.frequencySpinner = finder.findRequiredViewAsType(source, R.id.frequencySpinner, "field 'frequencySpinner'", AppCompatSpinner::class.java)
            view.endSpinner       = finder.findRequiredViewAsType(source, R.id.endSpinner,       "field 'endSpinner'",       AppCompatSpinner::class.java)
        }

        override fun unbind() {
            // A second call throws. The dialog's fields stay assigned, because only this reference
            // is cleared.
            val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
            this.target = null
        }
    }
}
