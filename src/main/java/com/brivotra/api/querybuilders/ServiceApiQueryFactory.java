/*
 * Creates query builders for services, tied by newBuilder to the "services" type and the Service
 * class. buildDefault adds the resources and service_category includes in two separate include
 * calls, then a merchant filter and a page size of 50. The MERCHANT include option exists, but no
 * preset here requests it.
 */
package com.brivotra.api.querybuilders;

import com.brivotra.api.domain.Service;
import com.brivotra.api.querybuilders.base.BaseQueryBuilderImpl;
import com.brivotra.api.querybuilders.base.FilterConstant;
import com.brivotra.api.querybuilders.base.IncludeConstant;

import java.util.List;

public class ServiceApiQueryFactory {

    public static final int DEFAULT_PAGE_SIZE = 50;

    private ServiceApiQueryFactory() {
    }

    public static Builder newBuilder() {
        Builder builder = new Builder();
        builder.fields("services", Service.class);
        return builder;
    }

    /**
     * Example: merchantId "m1" yields includes for resources and service_category, a merchant
     * filter holding m1, and page size 50.
     */
    public static Builder buildDefault(String merchantId) {
        Builder builder = newBuilder();
        builder.include(IncludeOption.RESOURCES);
        builder.include(IncludeOption.SERVICE_CATEGORY);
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
         * Package-private, so outside code gets builders only from newBuilder or buildDefault.
         */
        Builder() {
        }
    }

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
     * MERCHANT here is an include key, separate from FilterOption.MERCHANT, even though both map
     * to the string merchant.
     */
    public enum IncludeOption implements IncludeConstant {
        RESOURCES("resources"),
        SERVICE_CATEGORY("service_category"),
        MERCHANT("merchant");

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
