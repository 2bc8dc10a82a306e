/*
 * The counterpart of GroupVisitor: each implementation passes itself to the matching visit
 * overload.
 */
package com.brivotra.api.domain.components;

public interface VisitableGroup {
    public void accept(GroupVisitor visitor);
}
