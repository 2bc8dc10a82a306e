package com.brivotra.api.util;

import java.util.Arrays;

/**
 * Null-safe string helpers of the API library.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        // Null counts as empty, so callers need no separate null check.
        return text == null || text.length() == 0;
    }

    /**
     * Joins the string forms of the tokens with the delimiter, e.g. ("," , [a, b]) gives "a,b".
     */
    public static String join(CharSequence delimiter, Object[] tokens) {
        return join(delimiter, Arrays.asList(tokens));
    }

    public static String join(CharSequence delimiter, Iterable<?> tokens) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // No tokens give ""; a null token is appended as the text "null" by StringBuilder.
        for (Object token : tokens) {
            if (!first) {
                sb.append(delimiter);
            }
            sb.append(token);
            first = false;
        }
        return sb.toString();
    }
}
