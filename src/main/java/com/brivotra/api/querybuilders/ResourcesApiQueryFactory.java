/*
 * Creates query builders for resources, each tied by newBuilder to the "resources" type and the
 * Resource class. buildDefault builds on that by including services, filtering to one merchant and
 * setting a page size of 50, so the common merchant listing needs a single call.
 */
package com.brivotra.api.querybuilders;

import com.brivotra.api.domain.Resource;
import com.brivotra.api.querybuilders.base.BaseQueryBuilderImpl;
import com.brivotra.api.querybuilders.base.FilterConstant;
import com.brivotra.api.querybuilders.base.IncludeConstant;

import java.util.List;

public class ResourcesApiQueryFactory {

    public static final int DEFAULT_PAGE_SIZE = 50;

    private ResourcesApiQueryFactory() {
    }

    public static Builder newBuilder() {
        Builder builder = new Builder();
        builder.fields("resources", Resource.class);
        return builder;
    }

    /**
     * Example: merchantId "m1" yields the resources fields setup, the services include, a merchant
     * filter with the value m1 and page size 50; the filter call passes no extra varargs values.
     */
    public static Builder buildDefault(final String merchantId) {
        Builder builder = newBuilder();
        builder.include(IncludeOption.SERVICES);
        builder.filter(FilterOption.MERCHANT, merchantId);
        builder.page().size(DEFAULT_PAGE_SIZE);
        return builder;
    }

    public static class Builder extends BaseQueryBuilderImpl {

        public Builder include(IncludeOption... includeOptions) {
            super.include(includeOptions);
            return this;
        }

        public Builder filter(FilterOption filterOption, String value, String... values) {
            super.filter(filterOption, value, values);
            return this;
        }

        public Builder filter(FilterOption filterOption, List<String> values) {
            super.filter(filterOption, values);
            return this;
        }

        /**
         * Package-private, so outside code goes through newBuilder or buildDefault and always
         * receives the fields setup.
         */
        Builder() {
        }
    }

    /**
     * Declared beside Builder rather than inside it, so callers write
     * ResourcesApiQueryFactory.FilterOption.MERCHANT; MERCHANT is its only key.
     */
    public enum FilterOption implements FilterConstant {
        MERCHANT("merchant");

        private String key;

        FilterOption(String key) {
            this.key = key;
        }

        @Override
        public String key() {
            return key;
        }
    }

    /**
     * SERVICES is the one include key, and buildDefault always requests it.
     */
    public enum IncludeOption implements IncludeConstant {
        SERVICES("services");

        private String key;

        IncludeOption(String key) {
            this.key = key;
        }

        @Override
        public String key() {
            return key;
        }

    }

}
