/*
 * Creates query builders for merchant accounts, fixed to the "merchant_accounts" type with the
 * MerchantAccount class, offering one sort key and one filter key. Unlike the other wrappers here,
 * filter returns nothing, so a filter call ends a chain and must stand as its own statement.
 */
package com.brivotra.api.querybuilders;

import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.querybuilders.base.BaseQueryBuilderImpl;
import com.brivotra.api.querybuilders.base.FilterConstant;
import com.brivotra.api.querybuilders.base.Sort;
import com.brivotra.api.querybuilders.base.SortConstant;

public class MerchantAccountsApiQueryFactory {

    private MerchantAccountsApiQueryFactory() {
    }

    public static Builder newBuilder() {
        Builder builder = new Builder();
        builder.fields("merchant_accounts", MerchantAccount.class);
        return builder;
    }

    /**
     * With no explicit constructor, Java supplies a public one, so outside code can skip
     * newBuilder and its fields setup.
     */
    public static class Builder extends BaseQueryBuilderImpl {

        /**
         * Returns the base Sort so the direction is set on it rather than on the builder.
         */
        public Sort sort(SortOption sortOption) {
            return super.sort(sortOption);
        }

        public void filter(FilterOption option, String value, String... values) {
            super.filter(option,value,values);
        }

        public enum SortOption implements SortConstant {
            DISPLAY_NAME("display_name");

            private String key;

            SortOption(String key) {
                this.key = key;
            }

            @Override
            public String key() {
                return key;
            }

        }

        public enum FilterOption implements FilterConstant {

            ROLES_MERCHANT("roles.merchant");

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
}
