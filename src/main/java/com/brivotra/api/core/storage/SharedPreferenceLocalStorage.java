/*
 * Persists an authorization Token in Android SharedPreferences by serializing it to JSON with a
 * Jackson mapper, and reads it back by deserializing that JSON. Instances come only from the
 * nested Builder, which defaults the mapper to JsonUtil's and takes the preferences either
 * directly or as a context's default preferences. Saving writes two keys in one editor commit, the
 * full token JSON and its access-token string, and clearing removes both in one commit; reading
 * uses only the JSON key.
 */
package com.brivotra.api.core.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.RuntimeJsonMappingException;
import com.brivotra.api.core.JsonUtil;
import com.brivotra.api.domain.Token;
import com.brivotra.android.libs.commons.util.Preconditions;

import java.io.IOException;

/**
 * A local storage intended for shared preferences.
 * The implementation is documented under the Builder
 */
public class SharedPreferenceLocalStorage implements LocalStorage {

    /**
     * Holds the bare access-token string beside the JSON copy; it is written on save and removed
     * on clear.
     */
    static final String ACCESS_TOKEN_KEY = "key_jwt_token";
    static final String TOKEN_KEY = "key_token";

    private SharedPreferences sharedPreferences;
    private ObjectMapper objectMapper;

    private SharedPreferenceLocalStorage(SharedPreferences sharedPreferences, ObjectMapper objectMapper) {
        this.sharedPreferences = sharedPreferences;
        this.objectMapper = objectMapper;
    }

    @Override
    public void saveToken(Token token) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            String tokenString = objectMapper.writeValueAsString(token);
            editor.putString(TOKEN_KEY, tokenString);
            editor.putString(ACCESS_TOKEN_KEY, token.getAccessToken());

            // commit writes synchronously, so a retrieveToken call right after saveToken sees the
            // new values, and both keys land in the same commit.
            editor.commit();
        } catch (JsonProcessingException e) {
            // Serialization failure is rethrown unchecked, so callers need no checked-exception
            // handling; nothing is written because commit is never reached.
            throw new RuntimeJsonMappingException("Cannot parse the token correctly");
        }
    }

    @Override
    public Token retrieveToken() {
        try {
            String tokenString = sharedPreferences.getString(TOKEN_KEY, null);
            // No stored token yields null rather than an exception, which is also the state after
            // clearLocalStorage.
            if (tokenString == null) {
                return null;
            }
            return objectMapper.readValue(tokenString, Token.class);
        } catch (IOException e) {
            // Jackson's IOException covers stored JSON that is malformed or does not fit Token,
            // and surfaces as an unchecked mapping exception.
            throw new RuntimeJsonMappingException("Cannot parse the token correctly");
        }
    }

    @Override
    public void clearLocalStorage() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(TOKEN_KEY);
        editor.remove(ACCESS_TOKEN_KEY);
        editor.commit();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private SharedPreferences sharedPreferences;
        private ObjectMapper objectMapper;

        public Builder() {
            objectMapper = JsonUtil.getMapper();
        }

        /**
         * Set the object mapper to de/serialize the objects to and from JSON
         */
        public Builder setObjectMapper(ObjectMapper objectMapper) {
            this.objectMapper = objectMapper;
            return this;
        }

        /**
         * Set the shared preferences to be used to store security and contextual data
         */
        public Builder setSharedPreferences(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
            return this;
        }

        /**
         * Set the default shared preferences for the given context
         */
        public Builder setDefaultPreferences(Context context) {
            this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            return this;
        }

        /**
         * Build SharedPreferenceLocalStorage instance
         */
        public SharedPreferenceLocalStorage build() {
            // Only the mapper is checked; the preferences come from setSharedPreferences or
            // setDefaultPreferences, and whichever of those is called last wins.
            Preconditions.checkNotNull(objectMapper, "Jackson Object mapper must be defined");

            return new SharedPreferenceLocalStorage(sharedPreferences, objectMapper);
        }

    }

}
