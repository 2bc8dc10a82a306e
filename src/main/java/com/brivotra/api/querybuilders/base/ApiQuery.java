/*
 * Turns a builder's query parts into a sorted set of key/value string pairs and exposes it as this
 * map's entrySet. Each call to entrySet rebuilds the set from the Include, Sort, Filter, Page,
 * Query and Fields objects held here, so changes made to those objects after build still show up.
 * Parts that are null or empty add nothing. List values are comma-joined, and bracketed keys such
 * as filter[merchant] or page[size] name the part. Entries sort by key ignoring case, so the order
 * of the process steps does not change the output.
 */
package com.brivotra.api.querybuilders.base;

import com.brivotra.api.util.TextUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ApiQuery extends EmptyMap<String, String> {

    /**
     * These are the very objects the builder passed to the constructor, not copies.
     */
    private final Include include;
    private final Sort sort;
    private final Filter filter;
    private final Page page;
    private final Query query;
    private final Fields fields;

    public ApiQuery(Include include, Sort sort, Filter filter, Page page, Query query, Fields fields) {
        this.include = include;
        this.sort = sort;
        this.filter = filter;
        this.page = page;
        this.query = query;
        this.fields = fields;
    }

    /**
     * Returns null when no size was set; a null page makes this throw NullPointerException.
     */
    public Integer getPageSize() {
        return page.getSize();
    }

    @Override
    public Set<Entry<String, String>> entrySet() {
        return process();
    }

    private Set<Entry<String, String>> process() {
        // The TreeSet orders by MapEntry.compareTo, so entries come out alphabetically by key
        // ignoring case, e.g. fields[...] before filter[...] before include before page[size]. An
        // entry whose key equals one already present, ignoring case, is not added.
        TreeSet<Entry<String, String>> params = new TreeSet<>();

        // Include
        processInclude(params);
        // Sort
        processSort(params);
        // Filter
        processFilter(params);
        // Page
        processPage(params);
        // Query
        processQuery(params);
        // fields
        processFields(params);

        return params;
    }

    private void processFields(final TreeSet<Entry<String, String>> params) {
        if (fields == null) {
            return;
        }

        HashMap<String, List<String>> fieldsMap = fields.getFields();
        if (fieldsMap.isEmpty()) {
            return;
        }

        // One entry per model type, e.g. fields[service_categories] with that type's attribute
        // names joined.
        for (Map.Entry<String, List<String>> entry : fieldsMap.entrySet()) {
            addEntry(params, entry(String.format("fields[%s]", entry.getKey()), entry.getValue()));
        }
    }

    private void processQuery(final TreeSet<Entry<String, String>> params) {
        if (query == null) {
            return;
        }

        HashMap<String, String> queryMap = query.getQuery();
        if (queryMap.isEmpty()) {
            return;
        }

        // Query keys are used exactly as stored, with no bracketed prefix.
        for (Map.Entry<String, String> entry : query.getQuery().entrySet()) {
            addEntry(params, entry(entry.getKey(), entry.getValue()));
        }
    }

    private void processPage(final TreeSet<Entry<String, String>> params) {
        if (page == null) {
            return;
        }

        // Number and size are each added only when set, so the default factory query adds just
        // page[size]=20.
        if (page.getNumber() != null) {
            addEntry(params, entry("page[number]",page.getNumber().toString()));
        }

        if (page.getSize() != null) {
            addEntry(params, entry("page[size]",page.getSize().toString()));
        }
    }

    private void processFilter(final TreeSet<Entry<String, String>> params) {
        if (filter == null) {
            return;
        }

        // Each filter key becomes filter[key] with its values joined, e.g. key merchant with
        // values a and b gives filter[merchant]=a,b.
        for (Map.Entry<String, List<String>> entry : filter.getFilters().entrySet()) {
            addEntry(params, entry("filter[" + entry.getKey() + "]", entry.getValue()));
        }
    }

    private void processSort(final TreeSet<Entry<String, String>> params) {
        if (sort == null) {
            return;
        }
        // An unset or empty sort string adds no sort parameter.
        if ((sort.getSortBy() == null) || (sort.getSortBy().isEmpty())) {
            return;
        }

        addEntry(params, entry("sort", sort.getSortBy()));
    }

    private void processInclude(final TreeSet<Entry<String, String>> params) {
        if (include == null) {
            return;
        }
        // All relationships go into one entry, e.g. services and merchant give
        // include=services,merchant.
        if ((include.getInclude().size() == 0)) {
            return;
        }

        addEntry(params, entry("include",include.getInclude()));
    }

    private static void addEntry(Set<Entry<String,String>> entries, MapEntry e) {
        entries.add(e);
    }

    private static MapEntry entry(String key, String value) {
        return new MapEntry(key, value);
    }

    private static MapEntry entry(String key, String... values) {
        return new MapEntry(key, TextUtil.join(",", values));
    }

    /**
     * The include, filter and fields steps all pass Lists, so they resolve to this overload rather
     * than the String or varargs ones.
     */
    private static MapEntry entry(String key, Collection<?> values) {
        return new MapEntry(key, TextUtil.join(",", values));
    }

    /**
     * A fresh builder starts with every part unset or empty, so the returned query's entrySet is
     * empty.
     */
    public static ApiQuery empty() {
        return new BaseQueryBuilderImpl().build();
    }

    /**
     * Entry type stored in the TreeSet; the set compares entries by key only, ignoring case and
     * value.
     */
    static class MapEntry implements Entry<String, String>, Comparable<MapEntry> {
        final String key;
        String value;

        MapEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final String getKey() {
            return key;
        }

        @Override
        public final String getValue() {
            return value;
        }

        /**
         * Changing the value does not move the entry, because ordering depends on the key alone.
         */
        @Override
        public final String setValue(String value) {
            final String oldValue = this.value;
            this.value = value;
            return oldValue;
        }

        @Override
        public final String toString() {
            // Prints key=value, e.g. page[size]=20.
            return key + "=" + value;
        }

        @Override
        public int compareTo(MapEntry another) {
            return this.key.compareToIgnoreCase(another.key);
        }
    }
}
