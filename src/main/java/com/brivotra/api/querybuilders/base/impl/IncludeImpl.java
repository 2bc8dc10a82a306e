/*
 * Keeps the relationship names to include as one ordered list, appending on every call and keeping
 * duplicates. The overloads differ only in how extra names arrive. ApiQuery joins the whole list
 * into a single include entry.
 */
package com.brivotra.api.querybuilders.base.impl;

import com.brivotra.api.querybuilders.base.Include;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IncludeImpl implements Include {

    private List<String> include;

    public IncludeImpl() {
        this.include = new ArrayList<>();
    }

    public Include relationship(String relationship) {
        this.include.add(relationship);
        return this;
    }

    /**
     * A null or empty array adds only the first name.
     */
    public Include relationship(String relationship, String[] relationships) {
        this.include.add(relationship);
        if (relationships != null && relationships.length > 0) {
            this.include.addAll(Arrays.asList(relationships));
        }
        return this;
    }

    public Include relationships(String relationship, String... relationships) {
        this.include.add((relationship));
        if(relationships != null && relationships.length > 0){
            this.include.addAll(Arrays.asList(relationships));
        }
        return this;
    }

    public Include relationships(List<String> relationships) {
        // ArrayList.addAll throws NullPointerException when given a null list.
        this.include.addAll((relationships));
        return this;
    }

    /**
     * Returns the list itself, so changes to it reach any query built from this object.
     */
    public List<String> getInclude() {
        return this.include;
    }
}
