package com.brivotra.api.core;

/**
 * The HTTP status codes ResponseCode checks for; codes are compared as strings.
 */
public enum HTTPStatusCodes {
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    NOT_FOUND(404),
    NOT_ACCEPTABLE(406),
    GONE(410),
    UNSUPPORTED_MEDIA_TYPE(415),
    UNPROCESSABLE_ENTITY(422),
    SERVICE_UNAVAILABLE(503);

    private final int code;

    HTTPStatusCodes(int code) {
        this.code = code;
    }

    public String code() {
        return String.valueOf(code);
    }

    /**
     * True when the given code, e.g. "404", is this status; null gives false.
     */
    public boolean is(String code) {
        // Calling equals on code() keeps a null argument from throwing. Text with spaces or
        // leading zeros, e.g. " 404", never matches.
        return code().equals(code);
    }
}
