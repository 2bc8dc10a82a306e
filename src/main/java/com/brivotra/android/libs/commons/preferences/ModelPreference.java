/*
 * Persists one model object in SharedPreferences as a JSON string through the shared Jackson
 * mapper, and reads it back into the configured class.
 */
package com.brivotra.android.libs.commons.preferences;

import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.brivotra.android.libs.commons.util.JsonUtil;

import java.io.IOException;

/**
 * A preferences wrapper to store models as JSON.
 *
 */
public class ModelPreference<T> {

    protected final SharedPreferences mPreferences;
    protected final String mKey;
    private Class cls;

    public ModelPreference(SharedPreferences preferences, String key, Class cls) {
        this.mPreferences = preferences;
        this.mKey = key;
        this.cls = cls;
    }

    public T get() {
        T obj = null;
        try {
            // An absent key yields the empty JSON object, so get tries to bind an empty object
            // instead of returning null outright.
            String strObj = mPreferences.getString(mKey, "{}");
            // Any parse or binding failure is an IOException caught below, and get then returns
            // null.
            obj = (T) JsonUtil.getMapper().readValue(strObj, cls);
        } catch (IOException e) {
        }

        return obj;
    }

    public boolean isSet() {
        return mPreferences.contains(mKey);
    }

    public ModelPreference<T> set(T val) {
        try {
            // If serialisation fails, nothing is written, the previously stored value stays, and
            // the method still returns this.
            mPreferences.edit().putString(mKey, JsonUtil.getMapper().writeValueAsString(val)).apply();
        } catch (JsonProcessingException e) {

        }
        return this;
    }

    public ModelPreference<T> delete() {
        mPreferences.edit().remove(mKey).apply();
        return this;
    }
}
