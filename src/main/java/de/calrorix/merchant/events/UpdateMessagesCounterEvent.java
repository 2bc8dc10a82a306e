package de.calrorix.merchant.events;

/**
 * An Event to notify the app that the messages counter in the dashboard has to be updated
 * 
 */
public class UpdateMessagesCounterEvent {

	boolean unreadConversations;

	/**
	 * True when at least one conversation is unread.
	 */
	public UpdateMessagesCounterEvent(final boolean unreadConversations) {
		this.unreadConversations = unreadConversations;
	}

	public boolean hasUnreadConversations() {
		return this.unreadConversations;
	}
}
