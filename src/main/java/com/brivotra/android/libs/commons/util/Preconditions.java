/*
 * Argument guards that throw at once: IllegalArgumentException for a false condition or an empty
 * string, and NullPointerException from Objects.requireNonNull for null.
 */
package com.brivotra.android.libs.commons.util;

import java.util.Objects;

public final class Preconditions {

    private Preconditions() {}

    /**
     * Accepts zero as well as positive values; only negatives throw.
     */
    public static void checkPositive(int value, String errorMessage) {
        checkArgument(value >= 0, errorMessage);
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static <T> T checkNotNull(T object, String errorMessage) {
        return Objects.requireNonNull(object, errorMessage);
    }

    public static void checkNotEmpty(String object, String errorMessage) {
        // Both null and "" fail, while a string of only spaces passes.
        if (object == null || object.isEmpty()) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

}
