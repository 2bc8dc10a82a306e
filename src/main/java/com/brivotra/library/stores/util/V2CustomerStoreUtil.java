/*
 * Hands out a fresh customers query builder, so every caller starts from the same base.
 */
package com.brivotra.library.stores.util;

import com.brivotra.api.querybuilders.CustomersApiQueryFactory;

public class V2CustomerStoreUtil {

    public static CustomersApiQueryFactory.Builder defaultBuilder() {
        return CustomersApiQueryFactory.newBuilder();
    }
}
