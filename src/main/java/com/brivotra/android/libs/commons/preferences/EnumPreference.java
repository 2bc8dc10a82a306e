/*
 * Stores an enum value in SharedPreferences under one key as its constant name, and reads it back
 * by matching that name against the enum's constants.
 */
package com.brivotra.android.libs.commons.preferences;

import android.content.SharedPreferences;

/**
 * A preferences wrapper to store Enums.
 *
 */
public class EnumPreference<T extends Enum<T>> {

    private final SharedPreferences mPreferences;
    private final String mKey;
    private final Class<? extends Enum<T>> cls;
    private T defaultValue;

    public EnumPreference(SharedPreferences preferences, String key, T defaultValue, Class<? extends Enum<T>> cls) {
        this.mPreferences = preferences;
        this.mKey = key;
        this.defaultValue = defaultValue;
        this.cls = cls;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        // A missing key falls back to the default's name, so defaultValue must be non-null; that
        // name then matches its own constant.
        String value = mPreferences.getString(mKey, defaultValue.name());
        T[] enumConstants = (T[]) cls.getEnumConstants();
        for (T item : enumConstants) {
            // Matching ignores case, so a stored "red" resolves to RED; an unrecognised string
            // falls through to defaultValue.
            if (item.name().equalsIgnoreCase(value)) return item;
        }
        return defaultValue;
    }

    public boolean isSet() {
        return mPreferences.contains(mKey);
    }

    public EnumPreference<T> set(T val) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        mPreferences.edit().putString(mKey, val.name()).apply();
        return this;
    }

    public EnumPreference<T> delete() {
        mPreferences.edit().remove(mKey).apply();
        return this;
    }
}
