/*
 * Shows and clears a progress dialog fragment under one fixed tag string, so the clear methods
 * find the dialog that showProgressDialog added. The Activity overloads cast to AppCompatActivity
 * to reach its support fragment manager, so any other Activity type throws ClassCastException.
 */
package de.calrorix.merchant.util;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.brivotra.android.libs.commons.fragments.BaseFragmentUtilCompat;

import de.calrorix.merchant.base.dialogs.ProgressDialogFragment;

public class FragmentUtilCompat extends BaseFragmentUtilCompat {

    public static ProgressDialogFragment showProgressDialog(Activity activity) {
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        showDialogFragment(progressDialog, "TAG_PROGRESS_DIALOG",
                ((AppCompatActivity) activity).getSupportFragmentManager());
        // The instance is returned as well, so callers can hold the dialog directly instead of
        // looking it up by tag.
        return progressDialog;
    }

    public static void clearProgressDialog(FragmentManager fragmentManager) {
        // Any exception from the removal is logged at debug level and swallowed, so a failed clear
        // never reaches the caller.
        try {
            removeDialogFragment("TAG_PROGRESS_DIALOG", fragmentManager);
        } catch (Exception e) {
            Log.d(TAG, "clearProgressDialog: " + e.getMessage());
        }
    }

    public static void clearProgressDialog(Activity activity) {
        clearProgressDialog(((AppCompatActivity) activity).getSupportFragmentManager());
    }
}
