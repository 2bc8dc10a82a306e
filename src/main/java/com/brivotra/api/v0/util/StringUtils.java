package com.brivotra.api.v0.util;

import android.text.TextUtils;
import android.util.Patterns;

public class StringUtils {

    /**
     * <p>Checks if a CharSequence is empty (""), null or whitespace only.</p>
     *
     * <p>Whitespace is defined by {@link java.lang.Character#isWhitespace(char)}.</p>
     *
     * <pre>
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank("")        = true
     * StringUtils.isBlank(" ")       = true
     * StringUtils.isBlank("bob")     = false
     * StringUtils.isBlank("  bob  ") = false
     * </pre>
     *
     * @param cs  the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is null, empty or whitespace only
     */
    public static boolean isBlank(final CharSequence cs) {
        int strLen;
        // The assignment inside the condition runs only when cs is non-null, so strLen is set
        // before the loop uses it.
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>Checks if a CharSequence consists only of decimal digits, optionally preceded by a minus sign.</p>
     *
     * @param cs  the CharSequence to check, may be null
     * @return {@code false} if the CharSequence is blank or not an integer
     */
    public static boolean isInteger(final CharSequence cs) {
        if (isBlank(cs)) {
            return false;
        }
        // Only checks the text form; a value such as a very long digit run passes but would
        // overflow an int or long.
        return cs.toString().matches("^-?\\d+$");
    }

    public static final boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before the pattern runs.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
