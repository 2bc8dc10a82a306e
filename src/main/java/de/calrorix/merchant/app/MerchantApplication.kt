/*
 * Sets up the app process: it injects dependencies, registers lifecycle and foreground tracking,
 * loads the backend environment and the icon, font and image helpers, then builds a Pusher client
 * once keys are saved. Because the client is created inside a Keys.get callback, it is absent at
 * first. Until it exists, getPusher queues callers for the setter to serve, and the foreground and
 * background hooks skip the pusher-related work. Firebase messaging subscribes to the appointments
 * topic on every start.
 */
package de.calrorix.merchant.app

import androidx.multidex.MultiDexApplication
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.mikepenz.iconics.Iconics
import com.pusher.client.Authorizer
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.brivotra.android.libs.commons.core.CommonsInitializer
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import de.calrorix.merchant.app.analytics.AnalyticsService
import de.calrorix.merchant.app.lifecycle.ApplicationLifeCycleManager
import de.calrorix.merchant.app.lifecycle.ForegroundActivityTracker
import de.calrorix.merchant.app.services.OkHttpPusherAuthorizer
import de.calrorix.merchant.app.services.PusherService
import de.calrorix.merchant.backend.Backend
import de.calrorix.merchant.backend.BackendUrl
import de.calrorix.merchant.backend.interceptors.AuthenticationInterceptor
import de.calrorix.merchant.backend.restapi.RestApi
import de.calrorix.merchant.di.AppInjector
import de.calrorix.merchant.iconfonts.ShoreFont
import de.calrorix.merchant.interfaces.ApplicationLifeCycleManagerListener
import de.calrorix.merchant.modules.calendar.CalendarPusher
import de.calrorix.merchant.util.FontUtil
import de.calrorix.merchant.util.PicassoUtil
import de.calrorix.merchant.util.ShorePreferences
import javax.inject.Inject
import okhttp3.HttpUrl

private const val TAG = "MerchantApplication"

open class MerchantApplication : MultiDexApplication(), ApplicationLifeCycleManagerListener, HasAndroidInjector {

    @Inject
    lateinit var dispatchingInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var authenticationInterceptor: AuthenticationInterceptor

    @Inject
    lateinit var calendarPusher: CalendarPusher

    @Inject
    lateinit var shorePreferences: ShorePreferences

    /**
     * Assigning the client hands it once to every waiting getPusher callback, then empties the
     * queue; the assignment runs in the Keys listener, which KeysManager calls on the main thread.
     */
    private var pusher: Pusher? = null
        set(value) {
            field = value
            listeners.forEach {
                it.invoke(value!!)
            }
            listeners.clear()
        }
    private val listeners = ArrayList<(pusher: Pusher) -> Unit>()

    /**
     * Runs f at once when the client exists; otherwise it defers f until the setter runs.
     */
    fun getPusher(f: (pusher: Pusher) -> Unit) {
        if (pusher != null) {
            f.invoke(pusher!!)
        } else {
            listeners.add(f)
        }
    }

    override fun onCreate() {
        super.onCreate()

        CommonsInitializer.init(this)
        // Injection must come before PicassoUtil.init and the lifecycle hooks, because they read
        // lateinit fields that throw while still unset.
        AppInjector.inject(this)
        ApplicationLifeCycleManager.init(this)
        ApplicationLifeCycleManager.getInstance().addListener(this)
        ForegroundActivityTracker.init(this)
        Backend.loadEnvironment(this)
        Iconics.init(applicationContext)
        Iconics.registerFont(ShoreFont())
        FontUtil.init(this)
        PicassoUtil.init(this, authenticationInterceptor)

        Keys.get {
            val options = PusherOptions()

            options.setActivityTimeout(ACTIVITY_TIMEOUT.toLong())
            // Scheme, host and port all come from one URL. The !! throws if the URL does not
            // parse, and HttpUrl reports the scheme's default port when none is given, so ws and
            // wss share that port.
            val host = HttpUrl.parse(BackendUrl.or("https://pusher.app.example/"))!!
            options.setHost(host.host())
            options.setWsPort(host.port())
            options.setWssPort(host.port())
            options.isEncrypted = host.isHttps

            options.setAuthorizer(getOkHttpPusherAuth())

            pusher = Pusher(it.pusherAppKey, options)
        }
        Firebase.messaging.subscribeToTopic("appointments")
    }

    /**
     * Does nothing until the Pusher client has been built.
     */
    override fun applicationCameToForeground() {
        pusher?.let {
            PusherService.start(this)
            calendarPusher.connect(it)
            analyticsService.trackOpenApplication()
        }
    }

    override fun applicationWentToBackground() {
        analyticsService.trackCloseApplication()

        pusher?.let {
            PusherService.stop(this)
            calendarPusher.disconnect()
        }
    }

    private fun getOkHttpPusherAuth(): Authorizer {
        val restApiClient = RestApi.getInstance(applicationContext, null).authOkHttpClient
        // Auth requests go through RestApi's authenticated OkHttp client to v1/pusher/auth,
        // appended to the API base URL.
        return OkHttpPusherAuthorizer(restApiClient, BackendUrl.or("https://api.app.example/") + "v1/pusher/auth")
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingInjector
    }

    companion object {

        private const val TAG = "MerchantApplication"

        private const val ACTIVITY_TIMEOUT = 120000
    }
}
