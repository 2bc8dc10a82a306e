package com.brivotra.api.core.storage;

import com.brivotra.api.domain.Token;

/**
 * Interface for local storage of security and config data.
 *
 * Implement this to store some contextual authorization data internally
 * (eg. Shared Preferences or App Specific Memory)
 */
public interface LocalStorage {

    /**
     * Save the Jwt token
     *
     * @param token Jwt token required to make authorized requests to the Shore API
     */
    void saveToken(Token token);

    /**
     * Returns null when nothing has been saved, so callers must treat null as "no session".
     */
    Token retrieveToken();

    /**
     * Removes the stored token so a later retrieveToken returns null.
     */
    void clearLocalStorage();
}
