/*
 * Keeps one sort string and switches its direction by adding or removing a leading minus sign. by
 * stores the key and then checks that it is not empty. by must therefore run before ascending or
 * descending, and both of those repeat the same check first.
 */
package com.brivotra.api.querybuilders.base.impl;

import com.brivotra.api.querybuilders.base.Sort;
import com.brivotra.android.libs.commons.util.Preconditions;

public class SortImpl implements Sort {

    private String sortBy;

    public SortImpl by(String sortKey) {
        // Replaces any earlier sort string, including its direction.
        this.sortBy = sortKey;
        requireBy();
        return this;
    }

    public Sort ascending() {
        requireBy();
        // ascending on "-name" gives "name"; on "name" it leaves the string unchanged.
        if (!this.sortBy.startsWith("-")) {
            return this;
        }
        this.sortBy = this.sortBy.substring(1);
        return this;
    }

    public Sort descending() {
        requireBy();
        // descending on "name" gives "-name"; a repeated call finds the minus already there and
        // changes nothing.
        if (this.sortBy.startsWith("-")) {
            return this;
        }
        this.sortBy = "-" + this.sortBy;
        return this;
    }

    public String getSortBy() {return sortBy;}

    @Override
    public String toString() {
        return this.sortBy;
    }

    @SuppressWarnings("ConstantConditions")
    private void requireBy() {
        Preconditions.checkNotEmpty(sortBy, "Sort by cannot be empty");
    }


}
