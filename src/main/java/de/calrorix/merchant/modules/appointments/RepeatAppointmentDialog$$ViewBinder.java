/*
 * Finds the six views a RepeatAppointmentDialog needs inside a source view, stores them on the
 * dialog's fields, and clears them again on unbind. bind creates an InnerUnbinder, and its
 * constructor does every lookup. The returned Unbinder holds the target until unbind sets all six
 * fields and its own reference back to null.
 */
package de.calrorix.merchant.modules.appointments;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calrorix.merchant.R;

public final class RepeatAppointmentDialog$$ViewBinder implements ViewBinder<RepeatAppointmentDialog> {
    @Override
    public Unbinder bind(Finder finder, RepeatAppointmentDialog target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    private static final class InnerUnbinder implements Unbinder {
        private RepeatAppointmentDialog target;

        InnerUnbinder(RepeatAppointmentDialog target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required: the Finder call fails if the id is not found in source, and
            // the quoted text names the field in that failure.
            target.eventTimesInput = finder.findRequiredViewAsType(source, R.id.eventTimesInput, "field 'eventTimesInput'", TextView.class);
            target.frequencyInput = finder.findRequiredViewAsType(source, R.id.frequencyInput, "field 'frequencyInput'", TextView.class);
            target.timesContainer = finder.findRequiredView(source, R.id.timesContainer, "field 'timesContainer'");
            target.dateField = finder.findRequiredViewAsType(source, R.id.dateField, "field 'dateField'", TextView.class);
            target.frequencySpinner = finder.findRequiredViewAsType(source, R.id.frequencySpinner, "field 'frequencySpinner'", AppCompatSpinner.class);
            target.endSpinner = finder.findRequiredViewAsType(source, R.id.endSpinner, "field 'endSpinner'", AppCompatSpinner.class);
        }

        @Override
        public void unbind() {
            RepeatAppointmentDialog target = this.target;
            // A second unbind finds target already null and throws, so unbind may run only once
            // per bind.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.eventTimesInput = null;
            target.frequencyInput = null;
            target.timesContainer = null;
            target.dateField = null;
            target.frequencySpinner = null;
            target.endSpinner = null;
            // Clearing this reference is what the null check above uses to detect a repeated
            // unbind.
            this.target = null;
        }
    }
}
