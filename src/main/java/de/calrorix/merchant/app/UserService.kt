package de.calrorix.merchant.app

import android.content.Context
import android.preference.PreferenceManager
import com.brivotra.api.core.storage.LocalStorage
import com.brivotra.api.v0.interceptors.MetadataInterceptor
import com.brivotra.api.v0.interceptors.TokenAuthenticationProvider
import de.calrorix.merchant.app.services.PusherService
import de.calrorix.merchant.modules.calendar.CalendarPusher
import de.calrorix.merchant.util.ShorePreferences
import javax.inject.Inject

/**
 * Ends the session of the logged-in merchant account. The remembered last user (kept apart from
 * the session, by LoginActivity) stays, so the next start opens the login screen.
 */
class UserService @Inject constructor() {

    @Inject
    lateinit var localStorage: LocalStorage

    @Inject
    lateinit var shorePreferences: ShorePreferences

    @Inject
    lateinit var authenticationProvider: TokenAuthenticationProvider

    @Inject
    lateinit var metadataInterceptor: MetadataInterceptor

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var calendarPusher: CalendarPusher

    /**
     * Clears in three stages: live connections, stored state, then request metadata. Nothing here
     * leaves the current screen; that is up to the caller.
     */
    fun logout() {
        // Live updates stop first, so no event of the old account arrives after the logout.
        PusherService.stop(context)
        // The PusherService channel sits on this connection, so both are stopped: the service
        // drops its subscription, and this closes the socket.
        calendarPusher.disconnect()

        localStorage.clearLocalStorage()
        authenticationProvider.clearAuth()
        // ShorePreferences keeps all its values in the default preferences, as do both stores
        // above: clearing the file drops merchant, account, caches and the legacy token together.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()

        // The client's own identity headers stay; the merchant and the secret of the session go.
        metadataInterceptor.setServiceProviderId(null)
        metadataInterceptor.setClientSecret(null)
    }
}
