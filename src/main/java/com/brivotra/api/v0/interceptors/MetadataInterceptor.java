/*
 * Adds client metadata headers to every outgoing request: Accept, client id, secret, bundle
 * identifier, version and service provider id. The fields are read on each intercept call, so a
 * setter called later affects every request after it. Any value that is null or empty is left out,
 * so headers whose setters were never called are not sent.
 */
package com.brivotra.api.v0.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MetadataInterceptor implements Interceptor {

    /**
     * Default Accept value, sent unless setAcceptHeader replaces it; setting it to null or an
     * empty string drops the header.
     */
    private String acceptHeader = "application/vnd.calrorix.de; version=4";
    private String bundleIdentifier;
    private String serviceProviderId;
    private String clientId;
    private String clientSecret;
    private String clientVersion;

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setAcceptHeader(String acceptHeader) {
        this.acceptHeader = acceptHeader;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setBundleIdentifier(String bundleIdentifier) {
        this.bundleIdentifier = bundleIdentifier;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        addNonNull(builder,"Accept", acceptHeader);
        addNonNull(builder,"client_id", clientId);
        addNonNull(builder,"client_secret", clientSecret);
        addNonNull(builder,"client_bundle_identifier", bundleIdentifier);
        addNonNull(builder,"client_version", clientVersion);
        addNonNull(builder,"service_provider_id", serviceProviderId);

        request = builder.build();
        return chain.proceed(request);
    }

    private void addNonNull(Request.Builder builder, String key, String value) {
        // addHeader appends rather than replaces, so a request that already has an Accept header
        // ends up with two values for it.
        if (value != null && !value.isEmpty()) builder.addHeader(key, value);
    }
}
