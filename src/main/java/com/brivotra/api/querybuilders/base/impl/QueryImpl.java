/*
 * Stores plain query parameters in a HashMap, one value per key, after checking through
 * Preconditions that neither key nor value is empty.
 */
package com.brivotra.api.querybuilders.base.impl;

import com.brivotra.api.querybuilders.base.Query;
import com.brivotra.android.libs.commons.util.Preconditions;

import java.util.HashMap;

public class QueryImpl implements Query {

    private HashMap<String, String> query = new HashMap<>();

    public String put(String key, String value) {
        Preconditions.checkNotEmpty(key, "Key cannot be empty");
        Preconditions.checkNotEmpty(value, "Value cannot be empty");

        // A repeated key replaces the old value, which put returns; it returns null when the key
        // is new.
        return this.query.put(key, value);
    }

    public HashMap<String, String> getQuery() {return query;}
}
