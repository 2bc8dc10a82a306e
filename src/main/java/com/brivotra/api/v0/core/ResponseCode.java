/*
 * Stores a status code as a string together with its message, whichever of the three forms the
 * code arrived in, and offers predicates that compare it with named HTTP statuses.
 */
package com.brivotra.api.v0.core;

import com.brivotra.api.core.HTTPStatusCodes;

/*
 * A common object, which stores error code and message. It is used as the error response in all ApiCallback objects
 */
public class ResponseCode
{
    /**
     * An int status such as 404 becomes "404" through String.valueOf, and the HTTPStatusCodes
     * constructor takes the string from code(), so every check compares strings.
     */
    String code, message;

    public ResponseCode(String code, String message)
    {
        this.code = code;
        this.message = message;
    }

    public ResponseCode(HTTPStatusCodes code, String message)
    {
        this.code = code.code();
        this.message = message;
    }

    public ResponseCode(int code, String message)
    {
        this(String.valueOf(code), message);
    }

    public String getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }

    public static ResponseCode createNetworkErrorsModel(String message)
    {
        // Network failures have no HTTP status, so they are tagged as service unavailable;
        // isNetworkError therefore matches both these and a real 503 reply.
        return new ResponseCode(HTTPStatusCodes.SERVICE_UNAVAILABLE, message);
    }

    public boolean isBadRequest()
    {
        return checkStatus(HTTPStatusCodes.BAD_REQUEST);
    }

    public boolean isUnauthorized()
    {
        return checkStatus(HTTPStatusCodes.UNAUTHORIZED);
    }

    public boolean isDeprecated()
    {
        return checkStatus(HTTPStatusCodes.GONE);
    }

    public boolean isNotFound()
    {
        return checkStatus(HTTPStatusCodes.NOT_FOUND);
    }

    public boolean isNotAcceptable()
    {
        return checkStatus(HTTPStatusCodes.NOT_ACCEPTABLE);
    }

    public boolean isUnsupportedMediaType()
    {
        return checkStatus(HTTPStatusCodes.UNSUPPORTED_MEDIA_TYPE);
    }

    public boolean isUnprocessable()
    {
        return checkStatus(HTTPStatusCodes.UNPROCESSABLE_ENTITY);
    }

    public boolean isNetworkError()
    {
        return checkStatus(HTTPStatusCodes.SERVICE_UNAVAILABLE);
    }

    /**
     * Delegates the comparison to the enum constant's is method, passing the stored code string.
     */
    private boolean checkStatus(HTTPStatusCodes statusCodes)
    {
        return statusCodes.is(code);
    }
}
