/*
 * Shows a progress dialog over the foreground activity when the callback is created and closes it
 * when the call completes. If the user dismisses the dialog instead, the reference is cleared and
 * the overridable onUserDismiss hook is called.
 */
package de.calrorix.merchant.backend;

import android.app.Activity;

import de.calrorix.merchant.app.lifecycle.ForegroundActivityTracker;
import de.calrorix.merchant.base.dialogs.ProgressDialogFragment;
import de.calrorix.merchant.util.FragmentUtilCompat;

import java.lang.ref.WeakReference;

public abstract class ProgressDialogShoreApiCallback<T> extends ShoreApiCallback<T> {

    /**
     * Held weakly so the callback does not keep the dialog alive. It stays null when no activity
     * was in the foreground at construction.
     */
    private WeakReference<ProgressDialogFragment> progressDialogFragment;

    public ProgressDialogShoreApiCallback() {
        Activity activity = ForegroundActivityTracker.getContext();
        if (activity != null) {
            ProgressDialogFragment dialog = FragmentUtilCompat.showProgressDialog(activity);
            progressDialogFragment = new WeakReference<>(dialog);
            dialog.setOnDismissListener(new ProgressDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss(ProgressDialogFragment dialogFragment) {
                    progressDialogFragment.clear();
                    onUserDismiss();
                }
            });
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();

        if (progressDialogFragment == null) return;

        ProgressDialogFragment dialog = progressDialogFragment.get();
        // The dialog is null here after a user dismissal cleared the reference, or once the dialog
        // has been collected.
        if (dialog != null) {
            // The listener is removed before dismissing, so closing the dialog here is not
            // reported to onUserDismiss.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    public void onUserDismiss() {}

}
