/*
 * Adds an Authorization header to outgoing OkHttp requests whenever local storage holds a token
 * with a non-empty access token. Requests without such a token pass through unchanged. Before
 * sending, intercept checks the JWT expiry against the TimeProvider clock and also checks the
 * static Keys holder. If either calls for it, the token is refreshed through
 * AuthenticationService. refreshToken writes the new token to LocalStorage and the returned keys
 * to Keys, so later requests read the refreshed values. If the server still answers 401, that
 * response is closed and the request is sent once more with a newly refreshed token. Instances
 * come from the Builder.
 */
package de.calrorix.merchant.backend.interceptors;

import com.brivotra.api.core.storage.LocalStorage;
import com.brivotra.api.domain.Token;
import com.brivotra.api.services.AuthenticationService;
import com.brivotra.api.time.TimeProvider;
import com.brivotra.android.libs.commons.util.Preconditions;
import com.brivotra.api.util.TextUtil;

import de.calrorix.merchant.app.Keys;
import de.calrorix.merchant.events.TokenExpiredEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * This interceptor ensures that every logged in user always has a valid
 * token to access the API.
 * <p>
 * It will check before sending a request whether the current token has been
 * expired or not and then do a call to refresh it.
 */
public class AuthenticationInterceptor implements Interceptor {
    private static final String TAG = AuthenticationInterceptor.class.getSimpleName();

    private AuthenticationService authenticationService;
    private LocalStorage localStorage;
    private TimeProvider timeProvider;

    private AuthenticationInterceptor(
            AuthenticationService authenticationService,
            LocalStorage localStorage,
            TimeProvider timeProvider
    ) {
        // The constructor is reached only through Builder.build(), so an incomplete Builder is
        // rejected here, when it is built, not on the first request.
        Preconditions.checkNotNull(localStorage, "Need to provide a non-null instance "
                + LocalStorage.class.getSimpleName());
        Preconditions.checkNotNull(authenticationService, "Need to provide a non-null instance "
                + AuthenticationService.class.getSimpleName());
        Preconditions.checkNotNull(timeProvider, "Need to provide a non-null instance "
                + TimeProvider.class.getSimpleName());
        this.authenticationService = authenticationService;
        this.localStorage = localStorage;
        this.timeProvider = timeProvider;
    }

    boolean isTokenExpired(Token token) {
        Preconditions.checkNotNull(token, "Need to provide a non-null instance "
                + Token.class.getSimpleName());
        // expiresAt is in seconds while the clock is in milliseconds, so the clock is divided by
        // 1000 using integer division. For example, 120,999 ms becomes 120 s. A token with
        // expiresAt 120 then already counts as expired, because the test is >=.
        long expiresAt = token.getJwtContent().getData().getExpiresAt(); // secs
        long currentTime = timeProvider.currentTime().getTimeInMillis()/1000L; // secs
        return currentTime >= expiresAt;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Unless storage holds a token with a non-empty access token, no header is added and the
        // original request proceeds untouched below.
        if (hasToken()) {
            Token token = getToken();
            // Refresh the token up front when it has expired or no keys are stored.
            if (isTokenExpired(token) || Keys.get() == null) {
                // If the refresh fails, refreshToken returns the same token, so the request is
                // still sent with the old credentials.
                token = refreshToken(token);
            }
            Response response =  doRequest(chain, token);
            // Catch here the error because of rejected tokens by the backend.
            if (response.code() == 401) {
                // OkHttp requires the earlier response to be closed before proceed is called again
                // on the same chain.
                response.close();
                // This is the only retry. If the refreshed request also gets a 401, that response
                // goes back to the caller as is.
                return doRequest(chain, refreshToken(token));
            }
            return response;
        }
        return chain.proceed(chain.request());
    }

    /**
     * The header is built as the token type, a space, then the access token. addHeader appends to
     * any existing Authorization header instead of replacing it. The chain's own request object is
     * not modified.
     */
    private Response doRequest(Chain chain, Token token) throws IOException {
        return chain.proceed(
                chain.request()
                        .newBuilder()
                        .addHeader(
                                "Authorization",
                                String.format("%s %s", token.getTokenType(), token.getAccessToken()))
                        .build()
        );
    }

    /**
     * Runs the refresh call synchronously on the calling thread, sending the refresh token and a
     * fixed client string. On success it returns the new token and saves it. Otherwise it returns
     * the token it was given. A 401 from the refresh call is broadcast as a TokenExpiredEvent on
     * the default EventBus, and how to react is left to subscribers.
     */
    Token refreshToken(Token token) throws IOException {
        String tokenStringValue = token.getRefreshToken();
        retrofit2.Response<Token> refreshResponse = authenticationService.refreshToken(tokenStringValue, "shore").execute();
        // Error responses carry no body.
        if (refreshResponse.body() != null) {
            // Keys are saved whenever a body exists, independent of the success check below.
            Keys.save(refreshResponse.body().getKeys());
        }
        if (refreshResponse.isSuccessful()) {
            token = refreshResponse.body();
            localStorage.saveToken(token);
        }
        if (refreshResponse.code() == 401) {
            EventBus.getDefault().post(new TokenExpiredEvent(refreshResponse.message()));
        }
        return token;
    }

    /**
     * Reads from storage on every call, so a token saved by refreshToken is picked up by the next
     * request.
     */
    private Token getToken() {
        return localStorage.retrieveToken();
    }

    /**
     * A null token and a token with an empty access token are both treated as having no token.
     */
    private boolean hasToken() {
        if (localStorage.retrieveToken() == null)
            return false;
        return !TextUtil.isEmpty(localStorage.retrieveToken().getAccessToken());
    }

    /**
     * Callers must set all three collaborators before build(), because the constructor rejects
     * nulls.
     */
    public static AuthenticationInterceptor.Builder newBuilder() {
        return new AuthenticationInterceptor.Builder();
    }

    /**
     * The setters only record values and can be called in any order. All validation happens when
     * build() calls the constructor.
     */
    public static class Builder {
        private AuthenticationService authenticationService;
        private LocalStorage localStorage;
        private TimeProvider timeProvider;

        public AuthenticationInterceptor.Builder setLocalStorage(LocalStorage localStorage) {
            this.localStorage = localStorage;
            return this;
        }

        public AuthenticationInterceptor.Builder setTimeProvider(TimeProvider timeProvider) {
            this.timeProvider = timeProvider;
            return this;
        }

        public AuthenticationInterceptor.Builder setAuthenticationService(AuthenticationService authenticationService) {
            this.authenticationService = authenticationService;
            return this;
        }

        public AuthenticationInterceptor build() {
            return new AuthenticationInterceptor(authenticationService, localStorage, timeProvider);
        }
    }
}
