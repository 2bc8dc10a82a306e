/*
 * Drives the app's authentication interceptor through a real OkHttp client against the backend
 * started by AppTestSupport, with a fresh log-in before each test. A network interceptor placed
 * after it records the Authorization header of every request that actually goes out, so each test
 * can count attempts and see which token each one carried. Each test spoils the stored token or
 * has BackendStandIn revoke tokens, calls the merchant-account "me" endpoint once, then compares
 * the recorded headers with the stored token. A TokenExpiredEvent subscriber catches the case
 * where refreshing fails as well.
 */
package de.calrorix.merchant.backend.interceptors;

import android.util.Base64;

import com.brivotra.api.core.storage.LocalStorage;
import com.brivotra.api.core.storage.SharedPreferenceLocalStorage;
import com.brivotra.api.domain.Token;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.events.TokenExpiredEvent;
import de.calrorix.merchant.modules.onboarding.SplashActivityTest;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The app's AuthenticationInterceptor (the graph's own) in front of the stand-in's "me" endpoint,
 * after a log-in; the requests that reach the network are recorded with their access token.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationInterceptorTest {

    /**
     * Headers in the order the requests reached the network. JUnit makes a new instance for every
     * test, so both lists start empty each time.
     */
    private final List<String> sent = new ArrayList<>();
    private final List<TokenExpiredEvent> expired = new ArrayList<>();
    private LocalStorage storage;
    private OkHttpClient client;

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @Before
    public void logIn() {
        // Set before logging in so that the token issued below has this lifetime, whatever an
        // earlier test left in BackendStandIn's static state.
        BackendStandIn.setTokenLifetime(3600);
        AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        MerchantApplication app = (MerchantApplication) RuntimeEnvironment.getApplication();
        // Storage over the app's default preferences, used to tamper with the stored token and to
        // read back what the interceptor saved.
        storage = SharedPreferenceLocalStorage.newBuilder().setDefaultPreferences(app).build();
        client = new OkHttpClient.Builder()
                .addInterceptor(app.getAuthenticationInterceptor())
                .addNetworkInterceptor(chain -> {
                    sent.add(chain.request().header("Authorization"));
                    return chain.proceed(chain.request());
                })
                .build();
    }

    @After
    public void finish() {
        AppTestSupport.forgetApplication();
    }

    /**
     * Try-with-resources closes the response before it is returned, so callers only read its
     * status code.
     */
    private Response me() throws Exception {
        try (Response response = client.newCall(new Request.Builder()
                .url(System.getProperty("backend.url") + "v2/merchant_accounts/me").build()).execute()) {
            return response;
        }
    }

    @Test
    public void expiredTokenIsRefreshedBeforeTheCall() throws Exception {
        Token token = storage.retrieveToken();
        // A payload whose exp claim is 1, long past in epoch seconds, while the token's other
        // segments stay as issued.
        String payload = Base64.encodeToString("{\"id\":\"x\",\"exp\":1}".getBytes(), Base64.NO_WRAP);
        // The regex swaps only the segment between the first two dots, which is the payload part
        // of the dotted token.
        token.setAccessToken(token.getAccessToken().replaceFirst("\\.[^.]+\\.", "." + payload + "."));
        storage.saveToken(token);

        assertEquals(200, me().code());
        // Only one request reaches the network, and it already carries the new token, so the
        // refresh happened before sending rather than after a refusal.
        assertEquals(1, sent.size());
        assertEquals("Bearer " + storage.retrieveToken().getAccessToken(), sent.get(0));
        assertNotEquals(token.getAccessToken(), storage.retrieveToken().getAccessToken());
    }

    @Test
    public void refusedTokenIsRetriedOnceAfterARefresh() throws Exception {
        String old = storage.retrieveToken().getAccessToken();
        // With false, the current access token is refused but, as the assertions show, a refresh
        // still succeeds.
        BackendStandIn.revokeTokens(false);

        assertEquals(200, me().code());
        // The first attempt carries the old token and the single retry carries the refreshed one.
        assertEquals(List.of("Bearer " + old, "Bearer " + storage.retrieveToken().getAccessToken()), sent);
        assertNotEquals(old, storage.retrieveToken().getAccessToken());
    }

    @Test
    public void refusedRefreshPostsTokenExpiredEvent() throws Exception {
        String old = storage.retrieveToken().getAccessToken();
        BackendStandIn.revokeTokens(true);
        // Registered only around the call, so this instance never receives events after its own
        // test.
        EventBus.getDefault().register(this);
        try {
            assertEquals(401, me().code());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // One TokenExpiredEvent, two requests on the network, and the old token still stored: a
        // refused refresh does not overwrite the saved token.
        assertEquals(1, expired.size());
        assertEquals(2, sent.size());
        assertEquals(old, storage.retrieveToken().getAccessToken());
    }

    @Subscribe
    public void onTokenExpired(TokenExpiredEvent event) {
        expired.add(event);
    }
}
