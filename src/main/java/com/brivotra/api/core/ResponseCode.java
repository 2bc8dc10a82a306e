/*
 * Wraps a status code and message as strings, and answers status questions by handing the stored
 * code to an HTTPStatusCodes constant. createNetworkErrorsModel supplies a service-unavailable
 * code for failures that have no HTTP response.
 */
package com.brivotra.api.core;

/**
 * Holds a response status code and message and allows status code checks
 */
public class ResponseCode {

    String code;
    String message;

    /**
     * The code is kept as text; the int constructor converts it, so 404 becomes "404".
     */
    public ResponseCode(String code, String message) {
        this.code       = code;
        this.message    = message;
    }

    public ResponseCode(HTTPStatusCodes code, String message) {
        this.code       = code.code();
        this.message    = message;
    }

    public ResponseCode(int code, String message) {
        this(String.valueOf(code), message);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static ResponseCode createNetworkErrorsModel(String message) {
        return new ResponseCode(HTTPStatusCodes.SERVICE_UNAVAILABLE, message);
    }

    public boolean isBadRequest() {
        return checkStatus(HTTPStatusCodes.BAD_REQUEST);
    }

    public boolean isUnauthorized() {
        return checkStatus(HTTPStatusCodes.UNAUTHORIZED);
    }

    public boolean isDeprecated() {
        return checkStatus(HTTPStatusCodes.GONE);
    }

    public boolean isNotFound() {
        return checkStatus(HTTPStatusCodes.NOT_FOUND);
    }

    public boolean isNotAcceptable() {
        return checkStatus(HTTPStatusCodes.NOT_ACCEPTABLE);
    }

    public boolean isUnsupportedMediaType() {
        return checkStatus(HTTPStatusCodes.UNSUPPORTED_MEDIA_TYPE);
    }

    public boolean isUnprocessable() {
        return checkStatus(HTTPStatusCodes.UNPROCESSABLE_ENTITY);
    }

    /**
     * True for the network-error model and equally for a real service-unavailable response, since
     * both carry the same code.
     */
    public boolean isNetworkError() {
        return checkStatus(HTTPStatusCodes.SERVICE_UNAVAILABLE);
    }

    /**
     * Directly compare status codes
     */
    private boolean checkStatus(HTTPStatusCodes httpStatusCodes) {
        // How the stored string is matched is left to HTTPStatusCodes.is.
        return httpStatusCodes.is(code);
    }

}
