package com.brivotra.android.libs.commons.preferences;

import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.brivotra.android.libs.commons.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A preferences wrapper to store lists of models as a JSON array.
 */
public class ListPreference<T> {

    protected final SharedPreferences mPreferences;
    protected final String mKey;
    private Class<T> cls;

    public ListPreference(SharedPreferences preferences, String key, Class<T> cls) {
        this.mPreferences = preferences;
        this.mKey = key;
        this.cls = cls;
    }

    /**
     * Never null: a missing key or unreadable JSON gives a new empty list. The list is a fresh
     * copy, so changing it does not change the stored value.
     */
    public List<T> get() {
        try {
            // An absent key reads as the JSON "[]", which parses to an empty list.
            String json = mPreferences.getString(mKey, "[]");
            // The collection type gives Jackson the element class; reading with a plain List type
            // would give maps instead of T.
            return JsonUtil.getMapper().readValue(json,
                    JsonUtil.getMapper().getTypeFactory().constructCollectionType(ArrayList.class, cls));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public boolean isSet() {
        // Checks only that the key exists, so it is true even when the stored JSON no longer
        // parses.
        return mPreferences.contains(mKey);
    }

    public ListPreference<T> set(List<T> val) {
        // apply updates the in-memory value at once and writes to disk in the background, so a get
        // right after sees the new list.
        try {
            // If serialization fails, nothing is written and the old value stays.
            mPreferences.edit().putString(mKey, JsonUtil.getMapper().writeValueAsString(val)).apply();
        } catch (JsonProcessingException e) {
        }
        return this;
    }

    public ListPreference<T> delete() {
        // Afterwards get returns an empty list and isSet returns false.
        mPreferences.edit().remove(mKey).apply();
        return this;
    }
}
