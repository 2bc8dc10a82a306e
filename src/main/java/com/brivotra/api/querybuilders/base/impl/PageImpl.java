/*
 * Holds an optional page number and size for a query; both stay null until set, and ApiQuery emits
 * only the ones that are set.
 */
package com.brivotra.api.querybuilders.base.impl;

import com.brivotra.api.querybuilders.base.Page;
import com.brivotra.android.libs.commons.util.Preconditions;

public class PageImpl implements Page {

    Integer number;
    Integer size;

    public Page size(int size) {
        // A size of 0 or below fails this check, and nothing is stored.
        Preconditions.checkArgument(size > 0, "Page size must be greater than 0");
        this.size = size;
        return this;
    }

    public Page number(int number) {
        Preconditions.checkPositive(number, "Page size must be a positive number");
        this.number = number;
        return this;
    }

    public Integer getNumber() {return number;}

    public Integer getSize() {return size;}
}
