/*
 * Supplies the current time as a Calendar for TimeProvider; the constructor is private, so code
 * outside the class obtains instances through newBuilder().build().
 */
package com.brivotra.api.time;

import java.util.Calendar;

public class AndroidTimeProvider implements TimeProvider
{
    private AndroidTimeProvider()
    {
    }

    @Override
    public Calendar currentTime()
    {
        // Calendar.getInstance returns a new object on each call, in the default time zone and
        // locale.
        return Calendar.getInstance();
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static class Builder
    {
        public AndroidTimeProvider build()
        {
            return new AndroidTimeProvider();
        }
    }
}
