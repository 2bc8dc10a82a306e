/*
 * Abstracts reading the current time so that callers receive it as a Calendar.
 */
package com.brivotra.api.time;

import java.util.Calendar;

public interface TimeProvider
{
    Calendar currentTime();
}
