package de.calrorix.merchant;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pusher.client.connection.ConnectionState;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.backend.restapi.RestApi;
import de.calrorix.merchant.modules.customers.viewstate.CustomerListViewState;
import de.calrorix.merchant.modules.login.LoginActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import okhttp3.HttpUrl;
import sun.misc.Unsafe;
import standin.backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, which the app's start (AppStart) and its tests share: the stand-ins with their
 * seed data, Retrofit calling back as on the device, the services the app starts run as the system
 * would run them, a main looper that runs while background calls finish, and a log-in through the
 * login screen.
 */
public final class AppTestSupport {

    public static final String EMAIL = "anna@studio-lindenhof.example";
    public static final String PASSWORD = "lindenhof";

    private static int port;

    /** The services running in this application, by class name. */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    private AppTestSupport() {
    }

    /**
     * Starts the backend and Pusher stand-ins afresh from their seed, on the same port each time, and
     * points backend.url at them; Retrofit calls back as on the device. Call it from @BeforeClass,
     * before the application is created.
     */
    public static void startBackend() throws Exception {
        String url = null;
        // Up to 40 attempts 50 ms apart, about two seconds, before the BindException is passed on.
        for (int attempt = 1; url == null; attempt++) { // the stopped stand-in's port is free once its accepting thread lets go of it
            try {
                url = BackendStandIn.start(port);
            } catch (BindException e) {
                if (attempt == 40) throw e;
                Thread.sleep(50);
            }
        }
        // The port actually bound is kept, so that the next start asks for that same port.
        port = URI.create(url).getPort();
        // This must be set before the application is created, because the app builds its backend
        // addresses from it.
        System.setProperty("backend.url", url);
        deviceRetrofit();
    }

    /**
     * Retrofit picks its platform by the VM's name: on the device ("Dalvik") it calls back on the
     * main thread, as the app's callbacks expect; on this JVM it would call back on OkHttp's thread.
     * Sets the device's platform for this sandbox's Retrofit.
     */
    private static void deviceRetrofit() throws Exception {
        // PLATFORM is static final, and reflection's set refuses such a field; Unsafe writes it
        // directly.
        Field platform = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        Object base = unsafe.staticFieldBase(platform);
        long offset = unsafe.staticFieldOffset(platform);
        // If the platform is already the device's, nothing is done, so a repeated start leaves it
        // as it is.
        if (unsafe.getObject(base, offset).getClass().getSimpleName().equals("Android")) return;
        Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        unsafe.putObject(base, offset, android.newInstance());
    }

    /**
     * Runs the services that the app started since the last call, as the system would: each is
     * created once and then gets every start command (Robolectric only records startService).
     */
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Each intent is taken off Robolectric's queue, so no start command is delivered twice.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            // One instance per class, just as the system keeps a single instance of a started
            // service.
            if (!services.containsKey(name)) {
                try {
                    services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Every start command, the first one included, goes to that one instance.
            services.get(name).withIntent(intent).startCommand(0, 1);
        }
    }

    /** Runs the main looper while background work goes on, until done holds or ten seconds pass. */
    public static boolean settleUntil(BooleanSupplier done) {
        // 200 rounds of 50 ms make up the ten seconds.
        for (int i = 0; i < 200; i++) {
            // Idling comes first, so posted callbacks have run before done is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up, returning false just as a timeout
                // does.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper for a second while background work goes on. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        // Only the clock ends this wait, so it always lasts about a second.
        settleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Logs in on the login screen as a user would; returns the activity intent it starts, or null. */
    public static Intent logIn(String email, String password) {
        // setup runs the activity through create, start and resume, so its views exist to be
        // filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The peek leaves the started intent queued for the line below to take.
        settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Null when no screen started within the ten seconds.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The app goes to the background (its Pusher disconnects) and its screens stop, as the process
     * ending with the test would, so nothing of it calls or listens in the next test; then
     * {@link #forgetApplication()}. For @After of tests that keep their screens.
     */
    public static void endProcess(List<ActivityController<?>> screens) {
        ((MerchantApplication) RuntimeEnvironment.getApplication()).applicationWentToBackground();
        for (ActivityController<?> screen : screens) {
            try {
                // Pause comes before stop, the order the lifecycle requires.
                screen.pause().stop();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        // Cleared so that the caller's list holds no controllers into the next test.
        screens.clear();
        forgetApplication();
    }

    /**
     * Ends what would end with the app's process but outlives a test's application in this JVM:
     * pending main-thread work, the services it runs, the live-update connection (it would reconnect to the next
     * stand-in with this session, whose refused refresh ends the next test's session), RestApi's
     * process-wide instance (whose context the next application's Pusher authorizer would use),
     * EventBus's default bus (with this test's screens on it), Picasso's singleton and the customer
     * list's kept pages. For @After of every test with the real application.
     */
    public static void forgetApplication() {
        // Pending main-thread work runs first, so nothing posted earlier can land after the resets
        // below.
        settle();
        MerchantApplication app = (MerchantApplication) RuntimeEnvironment.getApplication();
        app.calendarPusher.disconnect(); // it reconnects a pusher it holds when the connection drops
        app.getPusher(pusher -> {
            pusher.disconnect();
            // The looper runs until the connection reports DISCONNECTED, so that it does not
            // outlive this application.
            settleUntil(() -> pusher.getConnection().getState() == ConnectionState.DISCONNECTED);
            return Unit.INSTANCE;
        });
        services.clear();
        // The creator is set back to RestApi's own constructor before the instance is dropped, so
        // the next application builds a fresh one.
        ReflectionHelpers.setField(RestApi.Companion, "creator", (Function2<Context, HttpUrl, RestApi>) RestApi::new);
        ReflectionHelpers.setField(RestApi.Companion, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        // The view state lives for the whole process; these four lines return it to an empty,
        // uninitialized first page.
        CustomerListViewState.INSTANCE.setInitialized(false);
        CustomerListViewState.INSTANCE.setListItems(new ArrayList<>());
        CustomerListViewState.INSTANCE.setSearchKeywords("");
        CustomerListViewState.INSTANCE.setCurrentPage(1);
    }
}
