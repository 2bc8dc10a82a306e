/*
 * Contract for an ordered list of relationship names; each overload appends one or more names, and
 * getInclude returns the list.
 */
package com.brivotra.api.querybuilders.base;

import java.util.List;

public interface Include {

    Include relationship(String include);

    Include relationship(String include, String[] includes);

    Include relationships(String include, String... includes);

    Include relationships(List<String> includes);

    List<String> getInclude();
}
