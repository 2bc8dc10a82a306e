/*
 * Holds an API token response: access and refresh tokens, token type, lifetime and a map of keys.
 * It can also decode the access token as a JWT. getJwtContent parses the header and payload
 * through readContents and caches the result in jwt. setAccessToken clears that cache, so the next
 * call parses the new token. The third, signature segment is never read.
 */
package com.brivotra.api.domain;

import android.util.Base64;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivotra.api.core.JsonUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

public class Token {
    public static final String TYPE = "tokens";

    @JsonProperty
    private Map<String, String> keys;
    @JsonProperty
    private String accessToken;
    @JsonProperty
    private String tokenType;
    @JsonProperty
    private int expiresIn;

    @JsonProperty
    private String refreshToken;

    /**
     * Cached decode of accessToken, left out of JSON. It is null until getJwtContent runs, and
     * again after setAccessToken.
     */
    @JsonIgnore
    private JWT jwt;

    public Map<String, String> getKeys() {
        return keys;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        // reset jwt
        jwt = null;
    }

    /**
     * Decoded content of the access token, parsed lazily and cached.
     */
    public JWT getJwtContent() {
        // With no access token there is nothing to decode, so null is returned without calling
        // readContents.
        if (accessToken == null) {
            return null;
        }
        if (jwt == null) {
            jwt = readContents(accessToken);
        }
        return jwt;
    }

    @Override
    public String toString() {
        // String concatenation turns a null token into the text "null" rather than throwing.
        return "" + accessToken;
    }

    public boolean isValidJWT() {
        // Checks only the dot-separated shape. "a.b.c" splits into 3 parts and passes, and "a.b"
        // gives 2. String.split drops trailing empty parts, so "a.b." also gives 2 and fails.
        return accessToken.split("\\.").length == 3;
    }

    public static class JWT {

        @JsonProperty
        JWTHeader header;

        @JsonProperty
        JWTData data;

        public JWT(JWTHeader header, JWTData data) {
            this.header = header;
            this.data = data;
        }

        public JWTData getData() {
            return data;
        }

        public JWTHeader getHeader() {
            return header;
        }
    }

    public static JWT readContents(String jwtToken) {
        // Segments 0 and 1 are the header and payload, each JSON encoded in URL-safe Base64. An
        // IOException from mapping is rethrown as an IllegalArgumentException.
        String[] split = jwtToken.split("\\.");

        final ObjectMapper mapper = JsonUtil.getMapper();
        try {

            JWTHeader header = mapper.readValue(new ByteArrayInputStream(Base64.decode(split[0], Base64.URL_SAFE)), JWTHeader.class);
            JWTData data = mapper.readValue(new ByteArrayInputStream(Base64.decode(split[1], Base64.URL_SAFE)), JWTData.class);

            return new JWT(header, data);

        } catch (IOException e) {
            throw new IllegalArgumentException("token is not a valid jwt", e);
        }
    }

    public static class JWTData {
        @JsonProperty
        private String id;

        @JsonProperty("exp")
        private long expiresAt;

        public String getId() {
            return id;
        }

        public long getExpiresAt() {
            return expiresAt;
        }
    }

    public static class JWTHeader {
        String type;

        @JsonProperty("alg")
        String algorithm;
    }
}
