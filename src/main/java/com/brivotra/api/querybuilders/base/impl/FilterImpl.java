/*
 * Stores filter values per key in a HashMap of lists, so repeated calls for one key accumulate
 * values instead of replacing them. Each by overload checks its arguments through Preconditions
 * and then appends through createOrGet, which creates the list on first use. ApiQuery later reads
 * getFilters and joins each list into one filter[key] entry.
 */
package com.brivotra.api.querybuilders.base.impl;

import com.brivotra.api.querybuilders.base.Filter;
import com.brivotra.android.libs.commons.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FilterImpl implements Filter {

    /**
     * The iteration order of this HashMap does not affect output, since ApiQuery re-sorts entries
     * by key.
     */
    private HashMap<String, List<String>> filters = new HashMap<>();

    public Filter by(String key, String value) {
        // Preconditions
        Preconditions.checkNotNull(key, "Key cannot be null");
        Preconditions.checkNotNull(value, "Value cannot be null");

        // Implementation
        List<String> values = createOrGet(key);
        values.add(value);
        return this;
    }

    public Filter by(String key, List<String> value) {
        // Preconditions
        Preconditions.checkNotNull(key, "Key cannot be null");
        Preconditions.checkNotNull(value, "Values cannot be null");
        Preconditions.checkNotNull(value.size(), "Values must contain at least 1 item");

        // Implementation
        List<String> values = createOrGet(key);
        values.addAll(value);
        return this;
    }

    /**
     * The builder's filter helper calls this overload; extra values are appended after value in
     * order, e.g. by("merchant", "a", "b") gives [a, b].
     */
    public FilterImpl by(String key, String value, String... values) {
        //Preconditions
        Preconditions.checkNotNull(key, "Key cannot be null");
        Preconditions.checkNotNull(value, "Value cannot be null");

        //Implementation
        List<String> valueList = createOrGet(key);
        valueList.add(value);

        // A null varargs array is skipped rather than passed to Arrays.asList.
        if(values != null){
            valueList.addAll(Arrays.asList(values));
        }
        return this;
    }

    /**
     * Returns the list held in the map, so anything added to it changes the filter directly.
     */
    public List<String> createOrGet(String key) {

        List<String> values = this.filters.get(key);

        if (values == null) {
            values = new ArrayList<>();
            this.filters.put(key, values);
        }

        return values;
    }

    public HashMap<String, List<String>> getFilters() {return filters;}
}
