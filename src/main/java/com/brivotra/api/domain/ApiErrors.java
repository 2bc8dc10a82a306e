package com.brivotra.api.domain;

import com.github.jasminb.jsonapi.models.errors.Error;
import com.github.jasminb.jsonapi.models.errors.Errors;

import java.util.ArrayList;

/**
 * Object wrapping a potential list of Error objects
 */
public class ApiErrors extends Errors {

    /**
     * Does the set contain one and only one error
     */
    public boolean hasOneError() {
        // getErrors must be non-null; instances from createNetworkErrorsModel start with an empty
        // list.
        return getErrors().size() == 1;
    }

    /**
     * Does the set contain at least one error
     */
    public boolean hasErrors() {
        return getErrors().size() > 0;
    }

    /**
     * Return the first error, in most cases you will only have one
     *
     * @return The first error
     */
    public Error first() {
        // Throws IndexOutOfBoundsException on an empty list, so check hasErrors first.
        return getErrors().get(0);
    }

    /**
     * Find error in the set with a given Code
     *
     * @param code Failure code
     * @return Error instance if found, otherwise null
     */
    public Error findErrorWithCode(Codes code) {
        // Compares against the enum constant name, for example "RECORD_NOT_FOUND"; an error with a
        // null code throws here.
        for (Error error : getErrors()) {
            if (error.getCode().equals(code.name())) {
                return error;
            }
        }
        return null;
    }

    /**
     * Create an instance of ApiErrors
     *
     * @return An instance of ApiErrors, containing 0 errors
     */
    public static ApiErrors createNetworkErrorsModel() {
        // Starts with an empty list so the size checks and the loop above work without a null
        // check.
        ApiErrors apiErrors = new ApiErrors();
        apiErrors.setErrors(new ArrayList<Error>());
        return apiErrors;
    }

    /**
     * Common codes defined in the API responses
     */
    public enum Codes {
        INVALID_SORT_CRITERIA,
        INVALID_INCLUDE,
        INVALID_FIELD,
        FILTER_NOT_ALLOWED,
        INVALID_PAGE_VALUE,
        UNAUTHORIZED,
        RECORD_NOT_FOUND,
        NOT_ACCEPTABLE,
        UNSUPPORTED_MEDIA_TYPE
    }

}
