/*
 * Tests the feature-toggle file cache: storing toggles writes the cache file, loadEnvironment
 * reads it back and removes the legacy "featuretoggles" file, and storing empty toggles deletes
 * the cache so reading gives null.
 */
package de.calrorix.merchant.backend;

import android.content.Context;

import com.brivotra.api.v0.domain.FeatureToggles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The feature toggles' file cache: written when toggles come, read back at the next start, dropped when empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendTest {

    @Test
    public void featureTogglesAreCachedReadBackAndDroppedWhenEmpty() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FeatureToggles toggles = new FeatureToggles();
        toggles.put(FeatureToggles.FEATURE_TOGGLE_KEY_CALENDAR_SYNC, true);
        toggles.put(FeatureToggles.FEATURE_TOGGLE_KEY_FILE_UPLOAD, false);
        Backend.storeFeatureToggles(context, toggles);
        // A file under the legacy name, created so that loadEnvironment can be seen removing it.
        File legacy = context.getFileStreamPath("featuretoggles");
        assertTrue(legacy.createNewFile());

        Backend.loadEnvironment(context);
        // Toggles read back equal those stored, false values included.
        assertEquals(toggles, Backend.readFeatureTogglesFromFileSystem(context));
        assertFalse(legacy.exists());

        // Storing empty toggles deletes the cache file rather than writing an empty one.
        Backend.storeFeatureToggles(context, new FeatureToggles());
        assertFalse(context.getFileStreamPath(Backend.CACHE_FEATURETOGGLE_FILE).exists());
        assertNull(Backend.readFeatureTogglesFromFileSystem(context));
    }
}
