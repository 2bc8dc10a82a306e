package com.brivotra.android.libs.commons.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

/**
 * Base for an app's preference accessors: hands out typed wrappers over the default shared
 * preferences. Models and lists are stored as JSON through JsonUtil's mapper.
 */
public abstract class BasePreferenceUtil {

    protected final SharedPreferences preferences;

    public BasePreferenceUtil(Context context) {
        // Every wrapper handed out shares the app's default preferences file, so keys must be
        // unique across all accessors built on this base.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Each call makes a new wrapper over the same key; nothing is cached here, so two wrappers for
     * one key read and write the same stored value.
     */
    protected StringPreference stringPreference(String key, String defaultValue) {
        return new StringPreference(preferences, key, defaultValue);
    }

    /**
     * Reads false while unset.
     */
    protected BooleanPreference booleanPreference(String key) {
        return new BooleanPreference(preferences, key);
    }

    protected <T> ModelPreference<T> modelPreference(String key, Class<T> cls) {
        return new ModelPreference<>(preferences, key, cls);
    }

    protected <T> ListPreference<T> listPreference(String key, Class<T> cls) {
        return new ListPreference<>(preferences, key, cls);
    }

    protected <T extends Enum<T>> EnumPreference<T> enumPreference(String key, T defaultValue, Class<T> cls) {
        return new EnumPreference<>(preferences, key, defaultValue, cls);
    }
}
