package de.calrorix.merchant.events;

/**
 * Posted on the EventBus when the server refuses to refresh the token; carries the HTTP message
 * of that refusal. The session is over and the user has to log in again.
 */
public class TokenExpiredEvent {

    /**
     * Stored without a null check; receivers should not assume message text is present.
     */
    String message;

    public TokenExpiredEvent(final String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
