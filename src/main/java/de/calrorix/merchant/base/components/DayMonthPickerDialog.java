/*
 * Builds an AlertDialog with three NumberPickers for day, month and year. newInstance puts the
 * starting date into the fragment arguments, and onCreateDialog reads them back. onCreateDialog
 * sets the ranges and then keeps the day picker's upper bound in step with the chosen month and
 * year through updateDays. The OK button hands year, month and day to the listener set with
 * setListener, and Cancel only closes the dialog.
 */
package de.calrorix.merchant.base.components;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

import de.calrorix.merchant.R;

/**
 * Date picker with one wheel each for day, month and year, e.g. for a birthday. Months are 1-based
 * both in newInstance and in the date reported to the listener; the view passed to it is null.
 */
public class DayMonthPickerDialog extends DialogFragment {

    private static final String ARG_DAY = "day";
    private static final String ARG_MONTH = "month";
    private static final String ARG_YEAR = "year";
    /**
     * Lowest selectable year; the highest is the current year, read when the dialog is created.
     */
    private static final int MIN_YEAR = 1900;

    private DatePickerDialog.OnDateSetListener listener;

    public static DayMonthPickerDialog newInstance(int day, int month, int year) {
        Bundle args = new Bundle();
        args.putInt(ARG_DAY, day);
        args.putInt(ARG_MONTH, month);
        args.putInt(ARG_YEAR, year);
        DayMonthPickerDialog dialog = new DayMonthPickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_day_month_picker, null);
        NumberPicker dayPicker = view.findViewById(R.id.picker_day);
        NumberPicker monthPicker = view.findViewById(R.id.picker_month);
        NumberPicker yearPicker = view.findViewById(R.id.picker_year);

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // DateFormatSymbols can return a thirteenth, empty month name, so the names are cut to
        // twelve to match the values 1 to 12.
        monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
        dayPicker.setMinValue(1);

        // Month and year must be set before updateDays and the day after it, so a start day such
        // as 31 already fits the range when it is set.
        monthPicker.setValue(getArguments().getInt(ARG_MONTH));
        yearPicker.setValue(getArguments().getInt(ARG_YEAR));
        updateDays(dayPicker, monthPicker.getValue(), yearPicker.getValue());
        dayPicker.setValue(getArguments().getInt(ARG_DAY));

        // The last day follows the month and year, e.g. 29 for February of a leap year.
        NumberPicker.OnValueChangeListener daysFollow =
                (picker, oldValue, newValue) -> updateDays(dayPicker, monthPicker.getValue(), yearPicker.getValue());
        // Only month and year affect the number of days, so the day picker itself has no listener.
        monthPicker.setOnValueChangedListener(daysFollow);
        yearPicker.setOnValueChangedListener(daysFollow);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.OK, (dialog, which) -> {
                    if (listener != null) {
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * Sets the largest selectable day for a 1-based month. For example, month 2 of 2024 gives
     * Calendar month 1, and getActualMaximum returns 29. NumberPicker lowers a selected day above
     * the new maximum, so 31 becomes 30 when April is chosen.
     */
    private static void updateDays(NumberPicker dayPicker, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // Clearing resets the time fields, and the day is set to 1, so the date cannot roll into
        // the next month before the maximum is read.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
