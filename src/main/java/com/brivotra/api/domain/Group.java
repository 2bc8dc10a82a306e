package com.brivotra.api.domain;

import com.brivotra.api.domain.components.VisitableGroup;

public interface Group extends VisitableGroup {

    /**
     * Get the ID of the group
     */
    String id();

    /**
     * Must not return null where ids are compared, as in Conversation.getUniqueSenders.
     */
    String type();
}
