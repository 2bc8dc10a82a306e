/*
 * Supplies one sort key; the builder joins several with commas.
 */
package com.brivotra.api.querybuilders.base;

public interface SortConstant {

    public String key();
}
