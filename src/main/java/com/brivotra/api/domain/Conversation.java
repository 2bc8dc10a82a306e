/*
 * Models a JSON:API conversations resource with its participants, merchant, last message,
 * timestamps and read metadata, and derives view state from them. isRead compares the metadata's
 * read-at time with the last message's creation time, both parsed as ISO-8601 calendars.
 * getUniqueSenders merges each participant's group and senders into one list that is deduplicated
 * and ordered by id ignoring case. getCustomer and getAppointment pick the first participant whose
 * group Participant classifies as a customer or an appointment.
 */
package com.brivotra.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Meta;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.querybuilders.ApiAttribute;
import com.brivotra.api.util.ISO8601;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A conversation contains a group of participants.
 * The conversation also keeps metadata about when it was read.
 */
@Type(Conversation.TYPE)
public class Conversation extends ApiModel {

    public static final String TYPE = "conversations";

    public static final String EXTRA_ID = "extra_id";

     public final static String DATA_KEY_CONVERSATION = "data_key_conversation";

    /**
     * serialise = false keeps participants out of the relationships written when this model is
     * serialized, while they are still read from responses.
     */
    @Relationship(value = "participants", serialise = false)
    @JsonProperty
    private List<Participant> participants;


    @Meta
    private Metadata meta;


    @ApiAttribute("updated_at")
    @JsonProperty
    private String updatedAt;

    @ApiAttribute("created_at")
    @JsonProperty
    private String createdAt;

    @Relationship("merchant")
    @JsonProperty
    private Merchant merchant;

    @Relationship("last_message")
    @JsonProperty
    private Message lastMessage;

    public List<Participant> getParticipants() {
        return participants;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public Metadata getMeta() {
        return meta;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public void setMeta(Metadata meta) {
        this.meta = meta;
    }

    public Calendar getUpdatedAtAsCalendar(){
        return ISO8601.toCalendar(updatedAt);
    }

    public Calendar getCreatedAtAsCalendar() {
        return ISO8601.toCalendar(createdAt);
    }

    /**
     * A conversation is read when it has no last message, or when the read-at time in the
     * metadata is not earlier than the creation time of the last message.
     *
     * A conversation is unread when there is no read-at metadata, or when the read-at time
     * is earlier than the last message in the conversation.
     *
     * @return isRead
     */
    public boolean isRead() {
       // This is checked first, so a conversation with no last message is read even when it has no
       // metadata.
       if(lastMessage == null) {
           return true;
       }
        if(meta == null) {
            return false;
        }
        Calendar conversationReadAt = getMeta().getConversationReadAtAsCalendar();
        if(conversationReadAt == null) {
            return false;
        }
        else {
            // Example: read-at 10:00 and a last message created at 10:00 give compareTo 0, so the
            // conversation is read; a message created at 10:05 gives a negative result, so it is
            // unread.
            return conversationReadAt.compareTo(lastMessage.getCreatedAtAsCalendar()) >= 0;
        }
    }

    /**
     * Return the groups and senders of all participants, unique by id (case insensitive).
     *
     * @return unique groups ordered by id
     */
    public List<Group> getUniqueSenders() {
        // The TreeSet orders by id ignoring case and treats ids that are equal ignoring case as
        // one entry. add keeps the entry already present, so for ids "A1" and "a1" only the first
        // one added survives.
        Set<Group> groups = new TreeSet<Group>(new Comparator<Group>() {
            public int compare(Group first, Group second) {
                return first.id().compareToIgnoreCase(second.id());
            }
        });
        for(Participant participant : this.getParticipants()) {

            // The participant's own group is added before its senders, so on an id clash it wins
            // over a sender of the same participant.
            Group group = participant.getGroup();
            if(group != null) {

                // cannot add null objects to Set
                groups.add(group);
            }
            groups.addAll(participant.getSenders());
        }
        return new ArrayList<Group>(groups);
    }

    public Participant getCustomer() {
        // Returns the first matching participant in list order, or null when there are no
        // participants or none match.
        if(participants == null)return null;
        for(Participant participant : participants) {
            if(Participant.isCustomer(participant.group)) {
                return participant;
            }
        }
        return null;
    }

    public Participant getAppointment() {
        // This is the same first-match search as getCustomer, using the appointment test instead.
        if(participants == null)return null;
        for(Participant participant : participants) {
            if(Participant.isAppointment(participant.group)) {
                return participant;
            }
        }
        return null;
    }

    public static class Metadata {

        @JsonProperty
        private HashMap<String, String> conversationReadAt = new HashMap<String, String>();

        public Metadata() {
        }

        public String getConversationReadAt() {
            if(conversationReadAt == null) {
                return null;
            }
            // Returns the value of the first entry the map yields and ignores keys; with several
            // entries, the pick follows HashMap iteration order, not insertion order.
            for(Map.Entry<String, String> hashMapEntry : conversationReadAt.entrySet()) {
                return hashMapEntry.getValue();
            }
            return null;

        }

        public Calendar getConversationReadAtAsCalendar() {
            String value = getConversationReadAt();
            // Null when the map is null or empty, which isRead then treats as unread.
            if(value != null) {
                return ISO8601.toCalendar(value);
            }
            return null;
        }

    }
}
