package de.calrorix.merchant.util;

import java.text.DateFormat;

/**
 * The locale is read once, when the class loads; a later locale change does not reach the shared
 * field.
 */
public class CommonDateUtils {
    /**
     * Medium date and short time in the device locale, e.g. "5 Jan 2024, 14:30". DateFormat is not
     * thread-safe, so this shared instance is for the main thread only.
     */
    public static final DateFormat DATE_TIME_FORMAT_LOCALE =
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
}
