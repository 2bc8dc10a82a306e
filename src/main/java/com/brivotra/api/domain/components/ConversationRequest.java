/*
 * A conversation sent to the API with its participants nested under the "participants_attributes"
 * key. Callers can add participants one at a time.
 */
package com.brivotra.api.domain.components;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.domain.Conversation;
import com.brivotra.api.domain.Participant;

import java.util.ArrayList;
import java.util.List;

@Type(value = "conversations")
public class ConversationRequest extends Conversation {
    @JsonProperty("participants_attributes")
    @Override
    public List<Participant> getParticipants() {
        return super.getParticipants();
    }

    public boolean addParticipant(Participant object) {
        List<Participant> pList = super.getParticipants();

        // The inherited list may be null, so a new one is created and stored on the parent first.
        // Later getParticipants calls then return this same list.
        if (pList == null) {
            pList = new ArrayList<>();
            super.setParticipants(pList);
        }

        return pList.add(object);
    }
}
