package de.calrorix.merchant;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.function.BooleanSupplier;

import de.calrorix.merchant.modules.login.LoginActivity;
import standin.backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the stand-ins with their seed data, a main looper that runs while
 * background calls finish, and a log-in through the login screen.
 */
public final class AppTestSupport {

    public static final String EMAIL = "anna@studio-lindenhof.example";
    public static final String PASSWORD = "lindenhof";

    private static int port;

    private AppTestSupport() {
    }

    /**
     * Starts the backend and Pusher stand-ins afresh from their seed, on the same port each time, and
     * points backend.url at them. Call it from @BeforeClass, before the application is created.
     */
    public static void startBackend() throws Exception {
        String url = BackendStandIn.start(port);
        port = URI.create(url).getPort();
        System.setProperty("backend.url", url);
    }

    /** Runs the main looper while background work goes on, until done holds or ten seconds pass. */
    public static boolean settleUntil(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper for a second while background work goes on. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        settleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Logs in on the login screen as a user would; returns the activity intent it starts, or null. */
    public static Intent logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        Application app = RuntimeEnvironment.getApplication();
        settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
