package de.calrorix.merchant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import de.calrorix.merchant.modules.onboarding.SplashActivity;
import standin.backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here (README: "Start the app"): with the tests' host
 * setup (AppTestSupport: the backend and Pusher stand-ins, backend.url pointed at them, Retrofit calling
 * back on the main thread as on the device, started services run), launches SplashActivity with the
 * real application, follows each activity it starts, prints its class and visible texts and saves a
 * PNG of its window under target/screens/. The seeded merchant is on the free package: a log-in from
 * here with the seeded account ends at the partner-portal dialog. Run alone: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startStandIns() throws Exception {
        // The tests' host setup, before the application is created: every backend address it builds points at the stand-ins.
        AppTestSupport.startBackend();
    }

    @Test
    public void start() throws Exception {
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // At most ten screens, so activities that keep starting each other still let the run end.
        for (int step = 1; next != null && step <= 10; step++) {
            // The class comes from the intent's component, so each activity is built with the very
            // intent that started it, extras included.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // Without settling, the screen would be printed and drawn before its background calls
            // have answered.
            settle();
            View window = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getName());
            for (String text : visibleTexts(window, new ArrayList<>())) {
                System.out.println("   " + text);
            }
            // A window that was never laid out measures 0, which createBitmap rejects; that is why
            // the size is at least 1x1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                    Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(
                    new File(screens, step + "-" + activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // This takes the intent off the queue. It is null when the screen started nothing, and
            // that ends the loop.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        BackendStandIn.stop();
    }

    /** Lets the main looper, the background calls of the screen and the services it starts run for a while. */
    private static void settle() throws InterruptedException {
        // 20 rounds of 100 ms give each screen about two seconds.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Started services only run when they are run here, because Robolectric just records
            // them.
            AppTestSupport.runStartedServices();
            Thread.sleep(100);
        }
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        // isShown also checks the ancestors, so a hidden group skips everything under it.
        if (!view.isShown()) {
            return texts;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
