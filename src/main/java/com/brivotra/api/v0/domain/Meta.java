package com.brivotra.api.v0.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paging counters of a list response ("current_page", "per_page", "total_pages", "total_count").
 */
public class Meta {

    /**
     * These are ints, so any counter the response omits reads as 0.
     */
    @JsonProperty
    private int currentPage, perPage, totalPages, totalCount;

    public Meta() {
    }
}
