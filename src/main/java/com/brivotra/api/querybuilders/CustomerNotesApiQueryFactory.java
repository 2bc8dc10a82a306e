/*
 * Creates query builders for customer notes, with filters limited to the FilterOption keys
 * declared here. Before returning, newBuilder registers the "customer_notes" type with the
 * CustomerNote class through the inherited fields call, so callers only add filters.
 */
package com.brivotra.api.querybuilders;

import com.brivotra.api.domain.CustomerNote;
import com.brivotra.api.querybuilders.base.BaseQueryBuilderImpl;
import com.brivotra.api.querybuilders.base.FilterConstant;

import java.util.List;

public class CustomerNotesApiQueryFactory {

    private CustomerNotesApiQueryFactory() {
    }

    public static Builder newBuilder() {
        Builder builder = new Builder();
        builder.fields("customer_notes", CustomerNote.class);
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
         * Package-private, so outside code must go through newBuilder and receives the fields
         * setup with the builder.
         */
        Builder() {
        }
    }

    /**
     * Declared at the factory's top level rather than inside Builder, so callers write
     * CustomerNotesApiQueryFactory.FilterOption.CUSTOMER.
     */
    public enum FilterOption implements FilterConstant {
        CUSTOMER("customer"),
        MERCHANT_ACCOUNT("merchant_account"),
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

}
