/*
 * Declares an MVP-style contract for the login screen. It lists what a view must be able to show,
 * an empty model marker, and the presenter calls for login, sign-up and deciding whether the
 * sign-up button appears.
 */
package de.calrorix.merchant.modules.login;

import android.content.Context;

import com.brivotra.android.libs.commons.mvp.BasePresenter;
import com.brivotra.android.libs.commons.mvp.BaseView;

public interface LoginContract
{
    interface View extends BaseView
    {
        void startDashboard();
        void showErrorSnackbar(int title, int message);
        void showSignUpButton(boolean show);
        void showLoading();
        void hideLoading();
    }

    interface Model
    {
    }

    interface Presenter extends BasePresenter<View>
    {
        void loginButtonClicked(String email, String password);
        void signUpButtonClicked(Context context);
        void shouldShowSignUpButton(Context context);
    }
}
