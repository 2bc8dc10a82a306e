package com.brivotra.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.querybuilders.ApiAttribute;
import com.brivotra.api.util.ISO8601;

import java.util.Calendar;

/**
 * JSON:API resource of type "messages": one message of a conversation. The sender is a Group, so
 * it resolves to whichever registered type (customer, merchant account, merchant) the document
 * names.
 */
@Type(Message.TYPE)
public class Message extends ApiModel {

    public static final String TYPE = "messages";

    @JsonProperty
    @ApiAttribute
    private String content;

    @JsonProperty
    @ApiAttribute("created_at")
    private String createdAt;

    /**
     * Unlike the sender, the conversation is written when a message is serialised, which ties a
     * new message to its conversation.
     */
    @Relationship("conversation")
    private Conversation conversation;

    /**
     * serialise = false: the sender is read from documents but never written into one built from
     * this message.
     */
    @Relationship(value = "sender", serialise = false)
    private Group sender;

    public Message() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Parses createdAt on every call, so each call returns a new Calendar.
     */
    public Calendar getCreatedAtAsCalendar() {
        return ISO8601.toCalendar(createdAt);
    }

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Group getSender() {
        return sender;
    }
}
