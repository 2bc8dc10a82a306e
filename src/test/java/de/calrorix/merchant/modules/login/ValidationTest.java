/*
 * Checks Validation.email and Validation.password on plain strings, reading only their valid flag,
 * with a bare Application so no app setup runs.
 */
package de.calrorix.merchant.modules.login;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The login form's rules: an email address of the usual form, and a password that is not blank. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidationTest {

    @Test
    public void emailMustBeAnAddress() {
        assertTrue(Validation.email("anna@studio-lindenhof.example").valid);
        assertFalse(Validation.email("").valid);
        // Null is reported as invalid, not thrown.
        assertFalse(Validation.email(null).valid);
        // A local part with no domain after the @ is rejected.
        assertFalse(Validation.email("anna@").valid);
        assertFalse(Validation.email("anna studio.example").valid);
    }

    @Test
    public void passwordMustHoldMoreThanWhitespace() {
        // One non-blank character makes a password valid, even with spaces around it.
        assertTrue(Validation.password(" x ").valid);
        assertFalse(Validation.password("").valid);
        // Whitespace alone is rejected, just as the empty string is.
        assertFalse(Validation.password("   ").valid);
        assertFalse(Validation.password(null).valid);
    }
}
