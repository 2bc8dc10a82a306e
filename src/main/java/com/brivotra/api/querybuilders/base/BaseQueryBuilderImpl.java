/*
 * Holds one mutable instance of each query part and offers protected typed helpers that subclasses
 * expose with their own constant enums. Each helper turns a constant into its key and hands it to
 * the matching part. build wraps these same part objects in an ApiQuery rather than copying them.
 * Edits made after build therefore still reach the built query, and queries built from one builder
 * share state.
 */
package com.brivotra.api.querybuilders.base;

import android.text.TextUtils;

import com.brivotra.api.querybuilders.base.impl.FieldsImpl;
import com.brivotra.api.querybuilders.base.impl.FilterImpl;
import com.brivotra.api.querybuilders.base.impl.IncludeImpl;
import com.brivotra.api.querybuilders.base.impl.PageImpl;
import com.brivotra.api.querybuilders.base.impl.QueryImpl;
import com.brivotra.api.querybuilders.base.impl.SortImpl;

import java.util.ArrayList;
import java.util.List;

public class BaseQueryBuilderImpl implements BaseQueryBuilder {

    /**
     * Each part starts non-null and empty.
     */
    protected Sort sort = new SortImpl();
    protected Include include = new IncludeImpl();
    protected Filter filter = new FilterImpl();
    protected Page page = new PageImpl();
    protected Query query = new QueryImpl();
    protected Fields fields = new FieldsImpl();

    /**
     * Exposes the Page part so callers can chain size or number on it, as buildDefault does with
     * page().size(20).
     */
    public Page page() {
        return page;
    }

    @Override
    public ApiQuery build() {
        return new ApiQuery(include, sort, filter, page, query, fields);
    }

    // Include
    protected void include(IncludeConstant... includeOptions) {
        for (IncludeConstant includeOption : includeOptions) {
            include.relationship(includeOption.key());
        }
    }

    protected void include(IncludeConstant includeOptions) {
        include.relationship(includeOptions.key());
    }

    // Sort
    protected Sort sort(SortConstant... sortOption) {
        List<String> list = new ArrayList<>();

        for (SortConstant sort : sortOption) {
            list.add(sort.key());
        }

        return sort.by(TextUtils.join(",", list));
    }

    // Query
    protected void query(QueryConstant option) {
        query.put(option.key(), option.value());
    }

    protected void query(QueryConstant option, String value) {
        query.put(option.key(), value);
    }

    // Filter
    protected void filter(FilterConstant option, String value, String... values) {
        filter.by(option.key(), value, values);
    }

    protected void filter(FilterConstant option, List<String> values) {
        this.filter.by(option.key(), values);
    }

    // Fields
    public void fields(String modelName, String value, String... values) {
        this.fields.fields(modelName, value, values);
    }

    /**
     * Appends the attribute names found by reflection on modelCls to any names already stored
     * under modelName.
     */
    public void fields(String modelName, Class<?> modelCls) {
        this.fields.fields(modelName, modelCls);
    }

    public Sort getSort() {
        return sort;
    }

    public Include getInclude() {
        return include;
    }

    public Filter getFilter() {
        return filter;
    }

    public Page getPage() {
        return page;
    }

    public Query getQuery() {
        return query;
    }

    public Fields getFields() {
        return fields;
    }
}
