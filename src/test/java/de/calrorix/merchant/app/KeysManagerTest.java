/*
 * Tests that a KeysManager listener registered before any keys are saved waits, then fires once on
 * the main thread with the keys as stored, and does not fire again on a later save. The test runs
 * under a plain Application, with no app start around it.
 */
package de.calrorix.merchant.app;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.calrorix.merchant.AppTestSupport;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KeysManagerTest {

    /**
     * Every other key name maps to its own lowercase form, while PUSHER_APP_KEY gets the given
     * value, so the two saves differ only there.
     */
    private static Map<String, String> keys(String pusherKey) {
        Map<String, String> map = new HashMap<>();
        for (String name : new String[]{"BACKEND_CLIENT_SECRET", "UA_GCM_SENDER", "UA_APP_KEY", "UA_APP_SECRET",
                "SEGMENT_IO_KEY", "BEAMER_USER_ID", "BEAMER_KEY"}) {
            map.put(name, name.toLowerCase());
        }
        map.put("PUSHER_APP_KEY", pusherKey);
        return map;
    }

    @Test
    public void listenersWaitForTheSaveAndFireOnceOnTheMainThread() {
        KeysManager manager = new KeysManager();
        List<Keys> heard = new ArrayList<>();
        List<Keys> storedWhenHeard = new ArrayList<>();
        // Records the keys heard and what the manager holds at that moment, and checks the thread.
        manager.getKeys(k -> {
            heard.add(k);
            storedWhenHeard.add(manager.getKeys());
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            return Unit.INSTANCE;
        });
        // Registration is waited for before checking that nothing was heard and nothing is stored.
        AppTestSupport.settleUntil(() -> !manager.getListeners().isEmpty());
        assertEquals(0, heard.size());
        assertNull(manager.getKeys());

        manager.saveKeys(keys("first"));
        AppTestSupport.settleUntil(() -> !heard.isEmpty());
        assertEquals("first", heard.get(0).getPusherAppKey());
        // The stored keys are the very object handed to the listener.
        assertSame(heard.get(0), storedWhenHeard.get(0));

        manager.saveKeys(keys("second"));
        // The second save replaces the stored keys; a further second of settling shows the
        // listener was not called again.
        AppTestSupport.settleUntil(() -> "second".equals(manager.getKeys().getPusherAppKey()));
        AppTestSupport.settle();
        assertEquals(1, heard.size());
    }
}
