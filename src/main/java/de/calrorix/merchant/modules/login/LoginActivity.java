/*
 * Binds the login layout to a LoginViewModel and turns what the user does into view model calls:
 * text edits go into its email and password fields, and button taps call its click methods. It
 * also subscribes to the view model's loading, validation, login-status and sign-up streams and
 * turns each value into a UI change: button and progress bar toggles, field errors, snackbars, a
 * dialog or navigation. The email of the last successful login is kept in private shared
 * preferences. It is written just before the dashboard opens and read back in onCreate to prefill
 * the field. Keyboard detector callbacks change the icon padding.
 */
package de.calrorix.merchant.modules.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.brivotra.android.libs.commons.util.ViewUtil;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.activities.BaseActivity;
import de.calrorix.merchant.base.views.KeyboardDetectorViewGroup;
import de.calrorix.merchant.commons.GradientBackgroundDrawable;
import de.calrorix.merchant.databinding.ActivityLoginBinding;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.modules.dashboard.DashboardActivityIntentBuilder;
import de.calrorix.merchant.rx.Notification;
import de.calrorix.merchant.util.DrawableUtil;
import de.calrorix.merchant.widgets.SnackBarFactory;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements KeyboardDetectorViewGroup.IKeyboardChanged, Injectable
{
    /**
     * Preference file and key for the last logged-in email; startDashboard writes it and onCreate
     * reads it back.
     */
    private static String SP_NAME = "shoreUser";
    private static String SP_LAST_USER_KEY = "lastUser";

    /**
     * Must be injected before onCreate reaches the ViewModelProviders call, which uses it to build
     * the view model.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    ActivityLoginBinding viewDataBinding;
    LoginViewModel viewModel;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // ViewModelProviders returns the same instance for this activity across configuration
        // changes, so the fields and subjects outlive a rotation.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
        viewDataBinding.setViewModel(viewModel);

        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the view
        // model field is overwritten with the widget's text here. The lifecycle binding disposes
        // the subscription when the activity is destroyed.
        RxTextView.textChanges(viewDataBinding.editTextEmail)
                .compose(this.<CharSequence>getProvider().bindToLifecycle())
                .subscribe(sequence -> viewModel.email.set(sequence.toString()));

        RxTextView.textChanges(viewDataBinding.editTextPassword)
                .compose(this.<CharSequence>getProvider().bindToLifecycle())
                .subscribe(sequence -> viewModel.password.set(sequence.toString()));

        // Unlike the text streams, the click and sign-up subscriptions have no lifecycle
        // binding, so they stay subscribed after the screen is destroyed.
        RxView.clicks(viewDataBinding.buttonLogin)
                .map(o -> Notification.INSTANCE)
                .subscribe(notification -> viewModel.loginClick());

        RxView.clicks(viewDataBinding.buttonSsu)
                .subscribe(o -> viewModel.signUpClick());

        viewDataBinding.imageViewBackground.setBackground(new GradientBackgroundDrawable());


        // The view model backs this with a BehaviorSubject, so a recreated activity gets the last
        // loading state again as soon as it subscribes.
        Observable<LoginViewModel.LoadingState> loadingState = viewModel.getLoadingState()
                                                                    .compose(this.<LoginViewModel.LoadingState>getProvider().bindToLifecycle());

        // Each filtered chain is its own subscription to the same subject, so every state reaches
        // both filters and only the matching one acts.
        loadingState
                .filter(state -> state == LoginViewModel.LoadingState.IDLE)
                .subscribe(state -> hideLoading());

        loadingState
                .filter(state -> state == LoginViewModel.LoadingState.LOADING)
                .subscribe(state -> showLoading());

        // Also backed by a BehaviorSubject, so the last validation result is shown again after
        // recreation.
        Observable<Validation> validations = viewModel.getValidationSubject()
                                                     .compose(this.<Validation>getProvider().bindToLifecycle());

        validations
                .filter(validation -> validation.validationKey == LoginViewModel.ValidationKey.EMAIL)
                .subscribe(validation -> showEmailValidation(validation.valid));

        validations
                .filter(validation -> validation.validationKey == LoginViewModel.ValidationKey.PASSWORD)
                .subscribe(validation -> showPasswordValidation(validation.valid));

        // Login statuses come from a PublishSubject and are not replayed, so a status emitted
        // while no activity is subscribed is lost. INVALID has no filter here; the field errors
        // from the validation stream are its only visible effect.
        Observable<LoginViewModel.LoginStatus> loginStatus = viewModel.getLoginSubject()
                                                                    .compose(this.<LoginViewModel.LoginStatus>getProvider().bindToLifecycle());

        loginStatus
                .filter(status -> status == LoginViewModel.LoginStatus.UNAUTHORIZED)
                .subscribe(status -> showUnauthorizedError());

        loginStatus
                .filter(status -> status == LoginViewModel.LoginStatus.UNAUTHORIZED_FREE)
                .subscribe(status -> showUnauthorizedFreeError());

        loginStatus
                .filter(status -> status == LoginViewModel.LoginStatus.TIMEOUT)
                .subscribe(status -> showNetworkError());

        loginStatus
                .filter(status -> status == LoginViewModel.LoginStatus.SUCCESS)
                .subscribe(status -> startDashboard());

        // Each sign-up signal opens the browser once.
        viewModel.getSignUpSubject().subscribe(b -> startSignUp());

        DrawableUtil.colorProgressBar(viewDataBinding.progressBar, R.color.color_primary_background);

        // The loading subject has no first value, so without this call the button and progress bar
        // would keep their layout defaults until the first login attempt.
        hideLoading();

        // A null default means nothing was saved yet, and the field then keeps its current text.
        SharedPreferences preferences = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String lastUser = preferences.getString(SP_LAST_USER_KEY, null);
        if (lastUser != null)
        {
            viewModel.email.set(lastUser);
        }

        // Hidden only while loading; hideLoading and showLoading switch it after this.
        viewModel.ssuButtonVisibility.set(View.VISIBLE);
    }

    /**
     * The email is saved before navigation, and apply writes it in the background. finish removes
     * the login screen, so going back from the dashboard does not return here.
     */
    public void startDashboard()
    {
        SharedPreferences preferences = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(SP_LAST_USER_KEY, viewModel.email.get()).apply();

        new DashboardActivityIntentBuilder(this).startActivity();

        finish();
    }

    public void startSignUp()
    {
        startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://signup.merchant-app.example/"))
        );
    }

    /**
     * Used for the TIMEOUT status, which the view model also emits for any failed request, so the
     * message is a general one.
     */
    public void showNetworkError()
    {
        showErrorSnackbar(R.string.snackbar_title_error, R.string.dialog_unknown_error_message);
    }

    public void showUnauthorizedError()
    {
        showErrorSnackbar(R.string.snackbar_title_error, R.string.snackbar_message_login_credentials_wrong);
    }

    /**
     * The negative button only cancels. The positive button opens an external web page, and the
     * dialog closes on either button by default.
     */
    public void showUnauthorizedFreeError()
    {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.unauthorized_free_package_title))
                .setMessage(getString(R.string.unauthorized_free_package_message))
                .setNegativeButton("No", (dialog, which) -> {
                    dialog.cancel();
                })
                .setPositiveButton("Yes", (dialog, which) -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cockpit.partner-portal.example")));
                })
                .show();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * The listener is registered on every resume and drives the two keyboard callbacks below.
     */
    public void onResume()
    {
        super.onResume();
        viewDataBinding.keyboardDetector.addKeyboardStateChangedListener(this);
    }

    public void onPause()
    {
        super.onPause();
        viewDataBinding.keyboardDetector.addKeyboardStateChangedListener(this);
    }

    @Override
    public void onKeyboardShown()
    {
        // With the keyboard open the icon gets 10dp at top and bottom, down from the 45dp bottom
        // padding it has when the keyboard is hidden, so the form has more room.
        viewDataBinding.imageViewIcon.setPadding(0, ViewUtil.dpToPixels(this, 10), 0, ViewUtil.dpToPixels(this, 10));
    }

    @Override
    public void onKeyboardHidden()
    {
        viewDataBinding.imageViewIcon.setPadding(0, 0, 0, ViewUtil.dpToPixels(this, 45));
    }

    /**
     * Only the message resource reaches the snackbar, as a negative (error) snackbar.
     */
    public void showErrorSnackbar(@StringRes int title, @StringRes int message)
    {
        SnackBarFactory.showNegativeSnackBar(this, getResources().getString(message));
    }


    /**
     * Exact reverse of showLoading: the login button comes back, the progress bar is hidden and
     * stops, and the sign-up button shows again.
     */
    public void hideLoading()
    {
        viewDataBinding.buttonLogin.setEnabled(true);
        viewDataBinding.buttonLogin.setVisibility(View.VISIBLE);
        viewDataBinding.progressBar.setVisibility(View.INVISIBLE);
        viewDataBinding.progressBar.setEnabled(false);
        viewDataBinding.progressBar.setIndeterminate(false);
        viewModel.ssuButtonVisibility.set(View.VISIBLE);
    }

    public void showLoading()
    {
        viewDataBinding.buttonLogin.setEnabled(false);
        viewDataBinding.progressBar.setEnabled(true);
        viewDataBinding.progressBar.setIndeterminate(true);
        viewDataBinding.buttonLogin.setVisibility(View.INVISIBLE);
        viewDataBinding.progressBar.setVisibility(View.VISIBLE);
        viewModel.ssuButtonVisibility.set(View.INVISIBLE);
    }

    public void showEmailValidation(boolean validation)
    {
        // A null error clears any error shown earlier on the field.
        viewDataBinding.editTextEmail.setError(validation ? null : getString(R.string.error_email_not_valid));
    }

    public void showPasswordValidation(boolean validation)
    {
        viewDataBinding.editTextPassword.setError(validation ? null : getString(R.string.error_password_not_valid));
    }
}
