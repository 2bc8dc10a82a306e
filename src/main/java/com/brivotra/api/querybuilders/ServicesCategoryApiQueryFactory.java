/*
 * Builds API queries for service categories on top of the shared query builder. newBuilder starts
 * a Builder whose field list for the "service_categories" type is filled from ServiceCategory's
 * annotated fields. buildDefault adds the services include, a merchant filter and a page size of
 * 20. The nested enums supply the keys that the typed include and filter overloads pass down to
 * BaseQueryBuilderImpl, and each Builder method returns the same builder so calls can be chained
 * before build().
 */
package com.brivotra.api.querybuilders;

import com.brivotra.api.domain.ServiceCategory;
import com.brivotra.api.querybuilders.base.BaseQueryBuilderImpl;
import com.brivotra.api.querybuilders.base.FilterConstant;
import com.brivotra.api.querybuilders.base.IncludeConstant;

import java.util.List;

public class ServicesCategoryApiQueryFactory {

    /**
     * Page size that buildDefault applies.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    private ServicesCategoryApiQueryFactory() {
    }

    public enum FilterOption implements FilterConstant {
        MERCHANT("merchant");

        private String key;

        private FilterOption(String key) {
            this.key = key;
        }

        @Override
        public String key() {
            return key;
        }
    }

    public enum IncludeOption implements IncludeConstant {
        SERVICES("services"),
        MERCHANT("merchant");

        private String key;

        private IncludeOption(String key) {
            this.key = key;
        }

        @Override
        public String key() {
            return key;
        }
    }


    public static Builder newBuilder() {
        Builder builder = new Builder();
        builder.fields("service_categories", ServiceCategory.class);

        return builder;
    }

    /**
     * merchantId becomes the single value of the merchant filter; a null id is passed on to
     * FilterImpl.by, which checks it through Preconditions.
     */
    public static Builder buildDefault(String merchantId) {
        Builder builder = newBuilder();
        builder.include(IncludeOption.SERVICES);
        builder.filter(FilterOption.MERCHANT, merchantId);
        builder.page().size(DEFAULT_PAGE_SIZE);

        return builder;
    }

    public static class Builder extends BaseQueryBuilderImpl {

        /**
         * Package-private, so outside code gets a Builder only through newBuilder or buildDefault,
         * and both register the field list first.
         */
        Builder() {
        }

        // Include
        public Builder include(IncludeOption... includeOptions) {
            super.include(includeOptions);
            return this;
        }

        // Filter
        public Builder filter(FilterOption filterOption, String value, String... values) {
            super.filter(filterOption, value, values);
            return this;
        }

        public Builder filter(FilterOption filterOption, List<String> values) {
            super.filter(filterOption, values);
            return this;
        }
    }
}
