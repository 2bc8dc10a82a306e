/*
 * Creates query builders for customer lists with typed filter and sort keys. newBuilder passes the
 * "customers" type and the Customer class to the inherited fields call. The filter methods return
 * the builder for chaining, while sort hands back the base Sort object so the direction can be set
 * on it.
 */
package com.brivotra.api.querybuilders;

import com.brivotra.api.domain.Customer;
import com.brivotra.api.querybuilders.base.BaseQueryBuilderImpl;
import com.brivotra.api.querybuilders.base.FilterConstant;
import com.brivotra.api.querybuilders.base.Sort;
import com.brivotra.api.querybuilders.base.SortConstant;

import java.util.List;

public class CustomersApiQueryFactory {

    /**
     * Not applied by newBuilder; callers set it on the page when they want it.
     */
    public static final int DEFAULT_PAGE_SIZE = 50;

    private CustomersApiQueryFactory() {
    }

    public static Builder newBuilder() {
        Builder builder = new Builder();
        builder.fields("customers", Customer.class);
        return builder;
    }

    public static class Builder extends BaseQueryBuilderImpl {

        public Builder filter(FilterOption filterOption, String value, String... values) {
            super.filter(filterOption, value, values);
            return this;
        }

        public Builder filter(FilterOption filterOption, List<String> values) {
            super.filter(filterOption, values);
            return this;
        }

        /**
         * Accepts several sort options at once, for example SURNAME and then GIVEN_NAME, and
         * passes them on in the order given. Varargs also allows a call with none.
         */
        public Sort sort(SortOption... sortOption) {
            return super.sort(sortOption);
        }

        Builder() {
        }
    }

    /**
     * Each key() is the exact string handed to the base filter call, including the .gt suffix on
     * UPDATED_AT_GT.
     */
    public enum FilterOption implements FilterConstant {
        MERCHANT("merchant"),
        Q("q"),
        TAGS("tags"),
        DELETED("deleted"),
        UPDATED_AT_GT("updated_at.gt");

        private String key;

        FilterOption(String key) {
            this.key = key;
        }

        @Override
        public String key() {
            return key;
        }
    }

    public enum SortOption implements SortConstant {
        SURNAME("surname"),
        GIVEN_NAME("given_name");

        String key;

        SortOption(String key) {
            this.key = key;
        }

        @Override
        public String key() {
            return key;
        }
    }
}
