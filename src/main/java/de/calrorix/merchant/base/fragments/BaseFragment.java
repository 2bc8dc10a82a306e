/*
 * Base class for the app's fragments. Each fragment gets a LifecycleApiCallHandler, which is
 * cancelled with cancelAll when the view is destroyed, and an RxLifecycle provider bound to the
 * fragment's lifecycle. Progress display goes to the host activity when that activity implements
 * ProgressManager. Otherwise the fragment shows its own progress dialog and keeps a reference to
 * it so hideProgress can dismiss it. showProgress calls hideProgress first, so repeated calls
 * don't stack dialogs.
 */
package de.calrorix.merchant.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.brivotra.android.libs.commons.fragments.navigation.CoreFragment;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import de.calrorix.merchant.app.lifecycle.LifecycleApiCallHandler;
import de.calrorix.merchant.base.activities.ProgressManager;
import de.calrorix.merchant.base.dialogs.ProgressDialogFragment;
import de.calrorix.merchant.util.FragmentUtilCompat;

public abstract class BaseFragment extends CoreFragment {
    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Created in the constructor and cancelled in onDestroyView, so calls tied to it don't outlive
     * the fragment's view.
     */
    LifecycleApiCallHandler callHandler;
    /**
     * Set only when the activity is not a ProgressManager; it is null when this fragment has no
     * dialog showing.
     */
    private ProgressDialogFragment progressDialogFragment;

    /**
     * Lifecycle Stuff
     */
    final LifecycleRegistry lifecycleRegistry;
    final LifecycleProvider<Lifecycle.Event> provider;

    public BaseFragment() {
        callHandler = new LifecycleApiCallHandler();

        lifecycleRegistry = new LifecycleRegistry(this);
        // RxLifecycle provider tied to this fragment as the LifecycleOwner; getProvider hands it
        // to subscribers.
        provider = AndroidLifecycle.createLifecycleProvider(this);
    }

    public LifecycleApiCallHandler callHandler() {
        return callHandler;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void showProgress() {
        // Clears any earlier progress first, so a second call replaces the dialog instead of
        // stacking a new one.
        hideProgress();

        FragmentActivity activity = getActivity();
        // A detached fragment has nothing to show progress on, so the call does nothing.
        if(activity == null) {
            return;
        }
        if(activity instanceof ProgressManager) {
            ((ProgressManager) activity).showProgress();
        } else {
            progressDialogFragment = FragmentUtilCompat.showProgressDialog(activity);
        }
    }

    public void hideProgress() {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        if(activity instanceof ProgressManager) {
            ((ProgressManager) activity).hideProgress();
        } else if(progressDialogFragment != null) {
            // Dismissing with state loss allowed lets this run after the host has saved its
            // instance state, where a plain dismiss would throw.
            progressDialogFragment.dismissAllowingStateLoss();
            progressDialogFragment = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, so pending calls are cancelled while the view still
        // exists.
        callHandler.cancelAll();
        super.onDestroyView();
    }

    /**
     * Lifecycle
     */
    public LifecycleProvider<Lifecycle.Event> getProvider() {
        return provider;
    }
}
