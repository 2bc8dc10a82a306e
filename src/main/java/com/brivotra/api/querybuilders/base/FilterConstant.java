/*
 * Supplies the filter key that builders pass to Filter.by.
 */
package com.brivotra.api.querybuilders.base;

public interface FilterConstant {

    String key();
}
