package de.calrorix.merchant.util;

import android.content.Context;
import android.graphics.Typeface;

import de.calrorix.merchant.iconfonts.ShoreFont;

/**
 * Holds the app's icon font, loaded once at start so views can set it without a context.
 */
public class FontUtil {
    private static Typeface shoreMobileTypeface;

    public static void init(Context context) {
        // Each call loads the font again and replaces the stored one.
        shoreMobileTypeface = new ShoreFont().getTypeface(context);
    }

    /**
     * Null before init, or when the font asset could not be loaded.
     */
    public static Typeface getShoreMobileTypeface() {
        return shoreMobileTypeface;
    }
}
