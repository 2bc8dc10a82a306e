package de.calrorix.merchant.events;

/**
 * Event carrying a success message to show in a snackbar.
 */
public class SnackMessageEvent {

    /**
     * Stored as passed in, with no check for null or empty text.
     */
    String message;

    public SnackMessageEvent(final String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
