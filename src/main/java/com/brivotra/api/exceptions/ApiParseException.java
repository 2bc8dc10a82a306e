package com.brivotra.api.exceptions;

/**
 * Thrown when a response body (e.g. a JSON:API error document) cannot be parsed.
 */
public class ApiParseException extends Exception {

    /**
     * Keeps the cause, so the underlying parser error stays in the stack trace.
     */
    public ApiParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
