package de.calrorix.merchant.app.services

import com.pusher.client.AuthorizationFailureException
import com.pusher.client.Authorizer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Authorizes Pusher private channels at the backend: POSTs the socket id and the channel name with
 * the authenticated client (the token is added and refreshed by its interceptor) and returns the
 * response body, the `{"auth": …}` JSON that Pusher sends on subscribe.
 */
class OkHttpPusherAuthorizer(clientBuilder: OkHttpClient.Builder, private val endpoint: String) : Authorizer {

    /**
     * Built once, so every authorization reuses one client and its connection pool. Later changes
     * to the builder have no effect on it.
     */
    private val client = clientBuilder.build()

    override fun authorize(channelName: String, socketId: String): String {
        val body = FormBody.Builder()
            .add("socket_id", socketId)
            .add("channel_name", channelName)
            .build()
        val request = Request.Builder().url(endpoint).post(body).build()
        try {
            // use closes the response on return and on throw alike.
            client.newCall(request).execute().use { response ->
                val text = response.body()?.string()
                if (!response.isSuccessful || text == null) {
                    // A refused or empty answer and, below, an unreachable backend all reach
                    // Pusher as the same exception type.
                    throw AuthorizationFailureException("Pusher authorization failed with HTTP ${response.code()}")
                }
                return text
            }
        } catch (e: IOException) {
            throw AuthorizationFailureException(e)
        }
    }
}
