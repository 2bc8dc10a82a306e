/*
 * Creates merchant query builders that already carry the "merchants" type with the Merchant class
 * and a page size of 100.
 */
package com.brivotra.api.querybuilders;

import com.brivotra.api.domain.Merchant;
import com.brivotra.api.querybuilders.base.BaseQueryBuilderImpl;

public class MerchantApiQueryFactory {

    public static final int DEFAULT_PAGE_SIZE = 100;

    private MerchantApiQueryFactory() {
    }

    public static Builder newBuilder() {
        Builder builder = new Builder();
        builder.fields("merchants", Merchant.class);
        builder.page().size(DEFAULT_PAGE_SIZE);
        return builder;
    }

    /**
     * Adds no typed options and has an implicit public constructor, so only the inherited methods
     * are available.
     */
    public static class Builder extends BaseQueryBuilderImpl {
    }
}
