/*
 * Wraps a Message given to the constructor and returned unchanged by its getter.
 */
package de.calrorix.merchant.events;

import com.brivotra.api.domain.Message;

public class MessageCreatedEvent {

	Message message;

	public MessageCreatedEvent(final Message message) {
		super();
		this.message = message;
	}

	public Message getMessage() {
		return this.message;
	}
}
