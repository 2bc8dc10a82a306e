package com.brivotra.api.querybuilders.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brivotra.api.querybuilders.base.impl.SortImpl;

import java.util.Arrays;

import org.junit.Test;

public class ApiQueryTest {

    /** One entry per part, keys ordered ignoring case, the values of a key comma-joined in the order given. */
    @Test
    public void mapJoinsEveryPart() {
        BaseQueryBuilderImpl b = new BaseQueryBuilderImpl();
        b.getInclude().relationships("customer", "series");
        // A repeated filter key adds values instead of replacing them: m1, then m2 and m3, gives
        // m1,m2,m3.
        b.getFilter().by("merchant", "m1").by("merchant", Arrays.asList("m2", "m3"));
        b.getFilter().by("deleted", "false");
        b.getSort().by("starts_at").descending();
        b.page().number(2).size(30);
        b.getQuery().put("Q", "anna");
        b.fields("customers", "surname", "given_name");

        // Case is ignored when ordering, so Q falls between page and sort.
        assertEquals("{fields[customers]=surname,given_name, filter[deleted]=false, filter[merchant]=m1,m2,m3, "
                + "include=customer,series, page[number]=2, page[size]=30, Q=anna, sort=-starts_at}", b.build().toString());
    }

    /** The map reads the builder's parts as they stand; unset parts add nothing; of two equal keys the first stays. */
    @Test
    public void mapIsALiveViewAndKeepsTheFirstOfAKey() {
        BaseQueryBuilderImpl b = new BaseQueryBuilderImpl();
        ApiQuery query = b.build();
        // With nothing set the map is empty; it holds no keys with empty values.
        assertTrue(query.isEmpty());

        b.page().size(10);
        b.getQuery().put("include", "ignored");
        b.getInclude().relationship("customer");
        // The map built before the changes sees them, and the include part wins over the raw
        // include entry.
        assertEquals("{include=customer, page[size]=10}", query.toString());
    }

    @Test
    public void descendingIsOneDashPrefix() {
        Sort sort = new SortImpl().by("surname");
        // Two descending calls still give one dash, and ascending removes it.
        assertEquals("-surname", sort.descending().descending().getSortBy());
        assertEquals("surname", sort.ascending().ascending().getSortBy());
        // An empty sort key is rejected at once.
        assertThrows(IllegalArgumentException.class, () -> new SortImpl().by(""));
    }
}
