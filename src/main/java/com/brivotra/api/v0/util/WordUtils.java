/*
 * Title-cases words, treating whitespace or a caller-given set of characters as word boundaries.
 */
package com.brivotra.api.v0.util;

public class WordUtils {
    public static String capitalizeFully(String str) {
        // Casting null to char[] passes a null array, which isDelimiter reads as "split on
        // whitespace".
        return capitalizeFully(str, (char[])null);
    }

    public static String capitalizeFully(String str, char... delimiters) {
        int delimLen = delimiters == null ? -1 : delimiters.length;
        // A null array maps to -1, so processing is skipped only for an empty delimiter list or
        // blank input. Example: "hELLO wORLD" is lowercased to "hello world" and then becomes
        // "Hello World".
        return !StringUtils.isBlank(str) && delimLen != 0?capitalize(str.toLowerCase(), delimiters):str;
    }

    public static String capitalize(String str, char... delimiters) {
        int delimLen = delimiters == null ? -1 : delimiters.length;
        if(!StringUtils.isBlank(str) && delimLen != 0) {
            char[] buffer = str.toCharArray();
            boolean capitalizeNext = true;

            for(int i = 0; i < buffer.length; ++i) {
                char ch = buffer[i];
                // Only the first character after a delimiter changes and the rest keep their case,
                // so capitalize("hELLO") gives "HELLO".
                if(isDelimiter(ch, delimiters)) {
                    capitalizeNext = true;
                } else if(capitalizeNext) {
                    buffer[i] = Character.toTitleCase(ch);
                    capitalizeNext = false;
                }
            }

            return new String(buffer);
        } else {
            return str;
        }
    }

    private static boolean isDelimiter(char ch, char[] delimiters) {
        if(delimiters == null) {
            return Character.isWhitespace(ch);
        } else {
            int length = delimiters.length;

            for(int index = 0; index < length; ++index) {
                char delimiter = delimiters[index];
                if(ch == delimiter) {
                    return true;
                }
            }

            return false;
        }
    }
}
