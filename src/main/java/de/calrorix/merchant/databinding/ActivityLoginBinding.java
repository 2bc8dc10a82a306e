/*
 * Holds the views of the login screen and the login view model for data binding. Each final field
 * is set once in the constructor and is only read after that. mViewModel starts null and is the
 * bindable variable of the layout; it is read through getViewModel and written by a subclass
 * through the abstract setViewModel.
 */
package de.calrorix.merchant.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.calrorix.merchant.base.views.KeyboardDetectorViewGroup;
import de.calrorix.merchant.modules.login.LoginViewModel;

/**
 * Binding base of activity_login: one field per view with an id or a binding expression, in the
 * order the binding compiler gives them (by field name). ActivityLoginBindingImpl fills them.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonSsu;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final KeyboardDetectorViewGroup keyboardDetector;

  @NonNull
  public final FrameLayout loginFrame;

  @NonNull
  public final TextView orTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout signUpFrame;

  /**
   * Null until a model is set; written by the subclass, since only the subclass implements
   * setViewModel.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonLogin, Button buttonSsu, CoordinatorLayout coordinatorLayout,
      EditText editTextEmail, EditText editTextPassword, ImageView imageViewBackground,
      ImageView imageViewIcon, KeyboardDetectorViewGroup keyboardDetector, FrameLayout loginFrame,
      TextView orTextView, ProgressBar progressBar, LinearLayout signUpFrame) {
    // _localFieldCount tells the base class how many observable fields the layout's expressions
    // watch; the subclass passes that number.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogin = buttonLogin;
    this.buttonSsu = buttonSsu;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.imageViewBackground = imageViewBackground;
    this.imageViewIcon = imageViewIcon;
    this.keyboardDetector = keyboardDetector;
    this.loginFrame = loginFrame;
    this.orTextView = orTextView;
    this.progressBar = progressBar;
    this.signUpFrame = signUpFrame;
  }

  /**
   * Declared here so callers can set the model through this base type without knowing the
   * subclass.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}
