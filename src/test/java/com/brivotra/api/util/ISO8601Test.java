/*
 * Checks that both ISO8601 helpers parse a timestamp with any offset to the same epoch
 * milliseconds, return null for text they cannot parse and for null, and format a calendar's
 * instant in UTC with a Z suffix.
 */
package com.brivotra.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/** Both ISO8601 helpers (api.util and api.v0.util) keep the same rules. */
public class ISO8601Test {

    /**
     * The fixed instant in epoch milliseconds; each parsed text below writes this same instant at
     * a different offset.
     */
    private static final long INSTANT = 1583291167000L; // 2020-03-04T03:06:07Z

    @Test
    public void parsesTheInstantWhateverTheOffset() {
        // A +02:00 offset puts the local clock two hours ahead of UTC, so parsing subtracts two
        // hours and reaches INSTANT.
        assertEquals(INSTANT, ISO8601.toCalendar("2020-03-04T05:06:07+02:00").getTimeInMillis());
        // The fraction .123 adds 123 milliseconds to the same second.
        assertEquals(INSTANT + 123, ISO8601.toCalendar("2020-03-04T03:06:07.123Z").getTimeInMillis());
        assertEquals(INSTANT, com.brivotra.api.v0.util.ISO8601.toCalendar("2020-03-04T04:06:07+01:00").getTimeInMillis());
    }

    @Test
    public void unparseableGivesNull() {
        assertNull(ISO8601.toCalendar("tomorrow"));
        assertNull(ISO8601.toCalendar(null));
        assertNull(com.brivotra.api.v0.util.ISO8601.toCalendar("tomorrow"));
    }

    /** Formatting writes the calendar's instant in UTC, whatever its zone. */
    @Test
    public void formatsInUtc() {
        // The calendar uses a non-UTC zone to show that the output depends only on the instant.
        Calendar berlin = Calendar.getInstance(TimeZone.getTimeZone("Europe/Berlin"));
        berlin.setTimeInMillis(INSTANT);
        assertEquals("2020-03-04T03:06:07Z", ISO8601.fromCalendar(berlin));
        assertEquals("2020-03-04T03:06:07Z", com.brivotra.api.v0.util.ISO8601.fromCalendar(berlin));
    }
}
