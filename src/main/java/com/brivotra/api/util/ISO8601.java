/*
 * Converts between Calendar values and ISO 8601 strings, with one shared Jackson ISO8601DateFormat
 * doing both the formatting and the parsing.
 */
package com.brivotra.api.util;

import com.fasterxml.jackson.databind.util.ISO8601DateFormat;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class ISO8601
{
    static ISO8601DateFormat iso8601DateFormat = new ISO8601DateFormat();

    public static String fromCalendar(final Calendar calendar)
    {
        return iso8601DateFormat.format(calendar.getTime());
    }

    public static String now()
    {
        // Formats the current moment taken from a new Calendar instance.
        return fromCalendar(GregorianCalendar.getInstance());
    }

    public static Calendar toCalendar(final String iso8601string)
    {
        Calendar calendar = GregorianCalendar.getInstance();
        try
        {
            calendar.setTime(iso8601DateFormat.parse(iso8601string));
        }
        catch (Exception e)
        {
            // Unparseable input yields null instead of throwing, so callers must check the result
            // before use.
            calendar = null;
        }
        return calendar;
    }
}
