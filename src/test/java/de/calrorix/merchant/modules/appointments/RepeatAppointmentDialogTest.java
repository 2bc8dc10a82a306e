/*
 * Drives the repeat dialog inside a bare Robolectric activity. open builds the dialog for an
 * appointment and records the rule that its select callback delivers. ok presses the positive
 * button and drains the main looper. Each test sets spinners and inputs between those two calls
 * and then reads the recorded rule. The dialog comes back through a one-element array, so a test
 * can reach its inputs after open has returned the capture array.
 */
package de.calrorix.merchant.modules.appointments;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brivotra.api.domain.Appointment;
import com.brivotra.api.domain.Rule;
import com.brivotra.api.util.ISO8601;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import de.calrorix.merchant.R;
import kotlin.Unit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepeatAppointmentDialogTest {

    /**
     * A field initialiser, so each test gets a freshly set-up activity; open applies the app theme
     * to it before each dialog is built.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /** Opens the dialog for an appointment; the rule it hands over on OK goes into the returned array. */
    private Rule[] open(Appointment appointment, RepeatAppointmentDialog[] dialog) {
        activity.setTheme(R.style.AppTheme);
        // A one-element array because the lambda may only capture effectively final locals. It
        // stays null until OK is clicked, so reading chosen[0] before ok() gives null.
        Rule[] chosen = {null};
        dialog[0] = new RepeatAppointmentDialog().build(activity, appointment);
        dialog[0].setOnSelect(rule -> {
            chosen[0] = rule;
            // The callback is a Kotlin function type returning Unit, so the Java lambda has to
            // return Unit.INSTANCE explicitly.
            return Unit.INSTANCE;
        });
        return chosen;
    }

    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted, so the select callback has fired
        // before the assertions read the rule.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theInputsBuildARuleEndingAfterANumberOfEvents() {
        RepeatAppointmentDialog[] dialog = {null};
        Rule[] chosen = open(new Appointment(), dialog);
        // A new appointment starts with both the event-count input and the interval input at 1.
        assertEquals("1", dialog[0].getEventTimesInput().getText().toString());
        assertEquals("1", dialog[0].getFrequencyInput().getText().toString());
        dialog[0].getFrequencySpinner().setSelection(0); // weeks
        dialog[0].getFrequencyInput().setText("2");
        dialog[0].getEndSpinner().setSelection(2); // after
        dialog[0].getEventTimesInput().setText("4");
        ok();
        // Frequency position 0 gives "weekly", the text "2" becomes interval 2 and "4" becomes
        // count 4. The end date stays null because the end mode is a count.
        assertEquals("weekly", chosen[0].getFrequency());
        assertEquals(2, chosen[0].getInterval());
        assertEquals(Integer.valueOf(4), chosen[0].getCount());
        assertNull(chosen[0].getEndsAt());
    }

    @Test
    public void anExistingRuleIsShownAndChangedOnACopy() {
        Rule monthly = new Rule();
        monthly.setFrequency("monthly");
        monthly.setInterval(3);
        monthly.setCount(5);
        // The rule carries both a count and an end date, which tests which of the two the dialog
        // picks as the end mode.
        monthly.setEndsAt(ISO8601.fromCalendar(Calendar.getInstance()));
        Appointment appointment = new Appointment();
        appointment.setRules(List.of(monthly));

        RepeatAppointmentDialog[] dialog = {null};
        Rule[] chosen = open(appointment, dialog);
        // The monthly frequency shows as spinner position 2; the other tests show that position 0
        // is weekly and position 1 is daily.
        assertEquals(2, dialog[0].getFrequencySpinner().getSelectedItemPosition());
        assertEquals("an end date wins over a count", 1, dialog[0].getEndSpinner().getSelectedItemPosition());
        assertEquals("3", dialog[0].getFrequencyInput().getText().toString());
        assertEquals("5", dialog[0].getEventTimesInput().getText().toString());
        dialog[0].getFrequencySpinner().setSelection(1); // days
        ok();

        // With the end spinner on the date, the count comes back null while the date is carried
        // over unchanged.
        assertEquals("daily", chosen[0].getFrequency());
        assertNull(chosen[0].getCount());
        assertEquals("the rule's end date is kept", monthly.getEndsAt(), chosen[0].getEndsAt());
        // The original still reads monthly with count 5, so the dialog edits a copy and never
        // writes to the appointment's rule.
        assertEquals("the appointment's rule is left alone", "monthly", monthly.getFrequency());
        assertEquals(Integer.valueOf(5), monthly.getCount());
    }
}
