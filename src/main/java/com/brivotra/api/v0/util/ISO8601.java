/*
 * Converts between Calendar values and ISO 8601 strings through one Jackson ISO8601DateFormat held
 * in a static field.
 */
package com.brivotra.api.v0.util;

import com.fasterxml.jackson.databind.util.ISO8601DateFormat;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class ISO8601 {
    static ISO8601DateFormat iso8601DateFormat = new ISO8601DateFormat();

    public static String fromCalendar(Calendar calendar) {
        return iso8601DateFormat.format(calendar.getTime());
    }

    public static String now() {
        // Formats the current moment by passing a fresh calendar through fromCalendar.
        return fromCalendar(GregorianCalendar.getInstance());
    }
    public static Calendar toCalendar(String iso8601string) {
        Calendar calendar = GregorianCalendar.getInstance();

        try {
            Date date = iso8601DateFormat.parse(iso8601string);

            calendar.setTime(date);
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }
}
