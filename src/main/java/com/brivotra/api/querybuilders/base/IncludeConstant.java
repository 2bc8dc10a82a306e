/*
 * Supplies the relationship name that builders add to Include.
 */
package com.brivotra.api.querybuilders.base;

public interface IncludeConstant {

    String key();
}
