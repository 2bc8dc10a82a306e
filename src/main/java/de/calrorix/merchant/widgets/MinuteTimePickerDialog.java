/*
 * Wraps the platform TimePickerDialog so chosen times land on 5-minute steps. Below API 21 it
 * rewires the system minute spinner to 12 entries labelled 00 to 55, and it converts between
 * spinner index and minutes in the constructor and on OK. From API 21 the picker keeps 1-minute
 * input, and the OK handler rounds to the nearest 5. The TimePicker is looked up by its system id
 * when the dialog attaches, and onClick does nothing while that field is null.
 */
package de.calrorix.merchant.widgets;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A time picker dialog that uses a 5 minute based interface instead of the usual 1 minute based layout.
 */
public class MinuteTimePickerDialog extends TimePickerDialog {
    private static final int TIME_PICKER_INTERVAL = 5;
    private final OnTimeSetListener callback;
    private TimePicker timePicker;

    public MinuteTimePickerDialog(final Context context, final OnTimeSetListener callBack, int hourOfDay,
                                  int minute, boolean is24HourView) {
        // Below API 21 the picker's minute value is a spinner index, so minute 37 becomes index 7,
        // shown as "35".
        super(context, callBack, hourOfDay,
                Build.VERSION.SDK_INT < 21 ? minute / TIME_PICKER_INTERVAL : minute,
                is24HourView);
        this.callback = callBack;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Without the looked-up picker there is nothing to read, so OK then reports no time.
        if (callback == null || timePicker == null) {
            return;
        }

        if (which == BUTTON_POSITIVE) {
            // Focus is cleared so that a value still being edited is committed before it is read.
            timePicker.clearFocus();

            if (Build.VERSION.SDK_INT < 21) {
                callback.onTimeSet(timePicker, timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute() * TIME_PICKER_INTERVAL);
            } else {
                int hour = timePicker.getCurrentHour();
                int minute = roundToNearest5Minute(timePicker.getCurrentMinute());
                // Rounding can reach 60: 23:58 rounds to 23:60, which wraps to 00:00. No date is
                // advanced.
                if (minute == 60) {
                    minute = 0;
                    hour = (hour + 1) % 24;
                }
                callback.onTimeSet(timePicker, hour, minute);
            }
        }
    }



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // The dialog's TimePicker has no public accessor, so it is found through the
            // framework's internal id. Any exception during the lookup or spinner setup is caught
            // and only printed.
            timePicker = (TimePicker) findViewById(Resources.getSystem().getIdentifier("timePicker", "id", "android"));

            if (Build.VERSION.SDK_INT < 21) {
                NumberPicker minute = (NumberPicker) timePicker.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
                minute.setMinValue(0);
                // A max of 11 gives 12 positions, 0 to 11, each labelled with its minute value:
                // 00, 05, … 55.
                minute.setMaxValue((60 / TIME_PICKER_INTERVAL) - 1);
                List<String> displayedValues = new ArrayList<>();
                for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                    displayedValues.add(String.format("%02d", i));
                }
                minute.setDisplayedValues(displayedValues.toArray(new String[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private int roundToNearest5Minute(double minute) {
        // Half-way values round up: 2.5 minutes becomes 5. A result of 60 is returned as is and
        // is wrapped into the next hour by the caller.
        return ((int) Math.round(minute / TIME_PICKER_INTERVAL)) * TIME_PICKER_INTERVAL;
    }

    @Override
    protected void onStop() {
        // Skips the default TimePickerDialog behaviour on stop.
    }
}
