/*
 * Reads a JSON error body into ApiErrors with the API's shared mapper, and wraps any IOException
 * from reading or mapping in ApiParseException so callers handle one checked type.
 */
package com.brivotra.api.core;

import com.brivotra.api.domain.ApiErrors;
import com.brivotra.api.exceptions.ApiParseException;

import java.io.IOException;
import java.io.InputStream;

public class ApiErrorsUtil {

    public static ApiErrors parseError(InputStream errorResponse) throws ApiParseException {
        try {
            return JsonUtil.getMapper().readValue(errorResponse, ApiErrors.class);
        } catch (IOException e) {
            throw new ApiParseException("Errors cannot be parsed correctly, make sure they are in the standard jsonapi error format", e);
        }
    }

}
