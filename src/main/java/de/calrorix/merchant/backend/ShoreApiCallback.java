/*
 * Adds user-facing dialogs to two error hooks of ApiCallback. After the base handling runs, an
 * unauthorized response shows a forced-logout dialog and a network error shows a no-connection
 * dialog, each on the current foreground activity.
 */
package de.calrorix.merchant.backend;

import android.app.Activity;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.brivotra.api.core.ApiCallback;
import com.brivotra.api.core.ResponseCode;
import com.brivotra.api.domain.ApiErrors;

import de.calrorix.merchant.app.lifecycle.ForegroundActivityTracker;
import de.calrorix.merchant.widgets.DialogFactory;

import retrofit2.Call;

public abstract class ShoreApiCallback<T> extends ApiCallback<T> {

    @Override
    public void handleUnauthorized(ResponseCode responseCode, ApiErrors apiErrors) {
        super.handleUnauthorized(responseCode, apiErrors);

        Activity activity = ForegroundActivityTracker.getContext();
        // With no activity in the foreground the dialog is skipped, and only the base handling
        // takes effect.
        if (activity != null) {
            DialogFactory.buildForceLogoutDialog(activity).show();
        }
    }

    @Override
    public void handleNetworkError(Call<JSONAPIDocument<T>> call) {
        super.handleNetworkError(call);

        Activity activity = ForegroundActivityTracker.getContext();
        if (activity != null) {
            DialogFactory.buildNoConnectionErrorDialog(activity).show();
        }
    }
}
