/*
 * Registers two EditTexts with a FormChangeWatcher and changes their texts to show that isChanged
 * compares each text with the one captured when it was added or at the last reset, not whether any
 * edit happened.
 */
package de.calrorix.merchant.base.components;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The customer form asks before leaving only while a watched field differs from its last saved state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormChangeWatcherTest {

    @Test
    public void changedOnlyWhileATextDiffersFromTheLastReset() {
        EditText name = new EditText(RuntimeEnvironment.getApplication());
        EditText email = new EditText(RuntimeEnvironment.getApplication());
        name.setText("Anna");
        FormChangeWatcher watcher = new FormChangeWatcher();
        watcher.add(name);
        watcher.add(email);
        // The empty email text is captured at add(), so it counts as unchanged.
        assertFalse(watcher.isChanged());

        email.setText("anna@example.org");
        assertTrue(watcher.isChanged());
        email.setText("");
        assertFalse("typing and restoring the old text counts as unchanged", watcher.isChanged());

        name.setText("Ben");
        watcher.reset();
        assertFalse("reset takes the current texts as unchanged", watcher.isChanged());
        name.setText("Anna");
        // Back to the text from before the reset counts as a change, because the reset captured
        // the newer one.
        assertTrue(watcher.isChanged());
    }
}
