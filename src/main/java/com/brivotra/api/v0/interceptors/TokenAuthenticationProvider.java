/*
 * Keeps the API token in memory and in the default SharedPreferences and restores it at
 * construction. As an OkHttp interceptor, it adds the token to each request while one is present.
 * setToken and clearAuth write to storage with synchronous commits, so the stored value follows
 * the in-memory one.
 */
package com.brivotra.api.v0.interceptors;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenAuthenticationProvider implements Interceptor, AuthenticationProvider {

    String token;
    private SharedPreferences defaultSharedPreferences;
    private final Context context;

    private static final String TOKEN_KEY = "key_authentication_token";
    private static final String TAG = "TokenAuthenticationProvider";


    @Override
    public Response intercept(Chain chain) throws IOException {

        // Without a token the request passes through unchanged; with the token abc, the request
        // gets the header Authorization: Token token=abc.
        if(this.hasToken()){
            Request newRequest  = chain.request().newBuilder()
                    .addHeader("Authorization", String.format("Token token=%s", this.getToken()))
                    .build();
            return chain.proceed(newRequest);
        }else
            return chain.proceed(chain.request());
    }

    public TokenAuthenticationProvider(Context context) {
        // Only the application context is kept, so the provider does not hold on to an activity.
        this.context = context.getApplicationContext();
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        initializeToken();
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
        saveApiKey(token);
    }

    @Override
    public boolean hasToken() {
        if (this.token == null) return false;
        // Null and empty strings both count as no token.
        return !TextUtils.isEmpty(this.token);
    }


    @Override
    public boolean clearAuth() {
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.remove(TOKEN_KEY);
        // commit writes synchronously and reports success; the in-memory token is cleared even if
        // the write fails.
        boolean result  = editor.commit();
        this.token = null;
        return result;
    }

    private boolean saveApiKey(String token) {
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putString(TOKEN_KEY, token);
        return editor.commit();
    }

    private String restoreApiKey() {
        // A missing key gives an empty string, which initializeToken treats as no token.
        return defaultSharedPreferences.getString(TOKEN_KEY, "");
    }

    private void initializeToken() {
        final String key = restoreApiKey();
        // Restoring goes through setToken, which writes the same value back to storage.
        if (!TextUtils.isEmpty(key))
            setToken(key);
    }
}
