/*
 * Contract for filters that map each key to a list of values; the by overloads add to a key's
 * list, and createOrGet supplies that list.
 */
package com.brivotra.api.querybuilders.base;

import com.brivotra.api.querybuilders.base.impl.FilterImpl;

import java.util.HashMap;
import java.util.List;

public interface Filter {

    Filter by(String key, String value);

    Filter by(String key, List<String> values);

    FilterImpl by(String key, String value, String... values);

    List<String> createOrGet(String key);

    HashMap<String, List<String>> getFilters();
}
