/*
 * Wraps a conversation id given to the constructor and returned unchanged by its getter.
 */
package de.calrorix.merchant.events;

public class ConversationSelectedEvent {
	
	String conversationId;

	public ConversationSelectedEvent(final String conversationId) {
		super();
		this.conversationId = conversationId;
	}

	public String getConversationId() {
		return this.conversationId;
	}
}
