package de.calrorix.merchant.base.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivotra.android.libs.commons.util.ViewUtil;

/**
 * Dialog with a spinning progress indicator while a request runs. The user may close it with
 * back; the listener hears of every dismissal, so remove it before dismissing from code.
 */
public class ProgressDialogFragment extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss(ProgressDialogFragment dialogFragment);
    }

    /**
     * A plain field: a fragment that the system recreates starts without a listener.
     */
    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(requireContext());
        int padding = ViewUtil.dpToPixels(requireContext(), 24);
        progressBar.setPadding(padding, padding, padding, padding);
        return new AlertDialog.Builder(requireContext())
                .setView(progressBar)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base class handles the dismissal before the listener hears of it.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }
}
