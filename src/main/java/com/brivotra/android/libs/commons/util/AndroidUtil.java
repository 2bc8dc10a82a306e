package com.brivotra.android.libs.commons.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivotra.android.libs.commons.core.CommonsInjector;

public class AndroidUtil {

    /**
     * The app's versionName from its manifest, or "" when it has none; needs
     * CommonsInitializer.init to have run.
     */
    public static String getVersionName() {
        Context context = CommonsInjector.context();
        try {
            // Flags 0 ask for the basic package info, which already holds versionName.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Hides the soft keyboard from the window the view is attached to.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A view not attached to a window has a null window token. Flags 0 put no condition on
            // hiding.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
