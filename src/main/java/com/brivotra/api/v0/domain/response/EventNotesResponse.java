/*
 * Jackson-bound wrapper that returns a list of Note objects under event_notes, together with a
 * CustomerMeta under meta. Jackson binds the package-private annotated fields directly.
 */
package com.brivotra.api.v0.domain.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.domain.CustomerMeta;
import com.brivotra.api.v0.domain.Note;

import java.util.List;

public class EventNotesResponse {

    @JsonProperty
    List<Note> eventNotes;

    @JsonProperty
    CustomerMeta meta;

    public List<Note> getEventNotes() {
        return eventNotes;
    }

    public void setEventNotes(List<Note> eventNotes) {
        this.eventNotes = eventNotes;
    }

    public CustomerMeta getMeta() {
        return meta;
    }

    public void setMeta(CustomerMeta meta) {
        this.meta = meta;
    }
}
