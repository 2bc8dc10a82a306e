/*
 * Supplies a query key together with the value that the one-argument query helper uses.
 */
package com.brivotra.api.querybuilders.base;

public interface QueryConstant {

    String key();

    String value();
}
