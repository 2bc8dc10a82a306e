/*
 * Converts Calendar values to epoch-millisecond longs and back for a database column, with 0
 * standing in for null in both directions.
 */
package com.brivotra.library.stores.database.converters;

import io.requery.Converter;

import java.util.Calendar;

/**
 * This is a converter class to convert Calendars to long values and back,
 * for storage in the SQLite database.
 */
public class CalendarTypeConverter implements Converter<Calendar, Long> {

    @Override
    public Class<Calendar> getMappedType() {
        return Calendar.class;
    }

    @Override
    public Class<Long> getPersistedType() {
        return Long.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public Long convertToPersisted(Calendar value) {
        // A null Calendar is written as 0L rather than SQL NULL, so this method always returns a
        // number.
        if (value == null) {
            return 0L;
        } else {
            return value.getTimeInMillis();
        }
    }

    @Override
    public Calendar convertToMapped(Class<? extends Calendar> type, Long value) {
        // A stored 0 reads back as null, mirroring the write side; any other value becomes a
        // Calendar in the default time zone, set to those milliseconds.
        if (value == 0) {
            return null;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(value);
            return calendar;
        }
    }

}
