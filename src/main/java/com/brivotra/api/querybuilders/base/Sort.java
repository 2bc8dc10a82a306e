/*
 * Contract for a single sort string whose direction ascending and descending switch.
 */
package com.brivotra.api.querybuilders.base;

public interface Sort {
    Sort by(String sortKey);

    Sort ascending();

    Sort descending();

    String getSortBy();
}
