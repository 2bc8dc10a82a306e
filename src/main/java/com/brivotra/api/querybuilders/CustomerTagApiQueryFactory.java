/*
 * Creates query builders for customer tags that filter only by merchant. newBuilder passes the
 * "customer_tags" type and the CustomerTag class to the inherited fields call. It applies no page
 * size, so DEFAULT_PAGE_SIZE takes effect only where a caller sets it.
 */
package com.brivotra.api.querybuilders;

import com.brivotra.api.domain.CustomerTag;
import com.brivotra.api.querybuilders.base.BaseQueryBuilderImpl;
import com.brivotra.api.querybuilders.base.FilterConstant;

import java.util.List;

public class CustomerTagApiQueryFactory {

    /**
     * Not used by newBuilder; callers apply it to the page themselves when they want fifty items.
     */
    public static final int DEFAULT_PAGE_SIZE = 50;

    private CustomerTagApiQueryFactory() {
    }

    public static Builder newBuilder() {
        Builder builder = new Builder();
        builder.fields("customer_tags", CustomerTag.class);
        return builder;
    }

    public static class Builder extends BaseQueryBuilderImpl {

        public Builder filter(FilterOption filterOption, String value, String... values) {
            super.filter(filterOption, value, values);
            return this;
        }

        /**
         * List form for values gathered at run time; the varargs form above needs at least one
         * value.
         */
        public Builder filter(FilterOption filterOption, List<String> values) {
            super.filter(filterOption, values);
            return this;
        }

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

}
