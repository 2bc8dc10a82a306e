/*
 * Base fragment that forwards its lifecycle events to an optional FragmentLifecycleCallbacks,
 * keeps a pending Result for an optional ResultCallback, and sends navigation and close requests
 * to its host. onAttach requires the host Context to implement FragmentNavigationCallbacks. The
 * reference is dropped in onDetach, so navigation calls between detach and the next attach do
 * nothing. closeFragment delivers the pending result first and then asks the host to close the
 * fragment.
 */
package com.brivotra.android.libs.commons.fragments.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivotra.android.libs.commons.intents.Navigator;

public abstract class CoreFragment extends Fragment implements NavigationListener {

	private static final String TAG = "CoreFragment";

	private FragmentNavigationCallbacks fragmentNavigationCallbacks;
	private FragmentLifecycleCallbacks fragmentLifecycleCallbacks;
	private ResultCallback resultCallback;
	/**
	 * Last result set; it is kept after delivery, so a later deliverResult() sends it again.
	 */
	private Result result;

	public void setResultCallback(ResultCallback resultCallback) {
		this.resultCallback = resultCallback;
	}

	public void setFragmentLifecycleCallbacks(FragmentLifecycleCallbacks fragmentLifecycleCallbacks) {
		this.fragmentLifecycleCallbacks = fragmentLifecycleCallbacks;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle){
		super.onViewCreated(view, bundle);
		// Reported as onCreateView, although it fires after the view already exists.
		if(fragmentLifecycleCallbacks != null){ fragmentLifecycleCallbacks.onCreateView(); }
	}

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		if(fragmentLifecycleCallbacks != null){ fragmentLifecycleCallbacks.onDestroyView(); }
	}

	@Override
	public void onStart(){
		super.onStart();
		if(fragmentLifecycleCallbacks != null){ fragmentLifecycleCallbacks.onStart(); }
	}

	@Override
	public void onStop(){
		super.onStop();
		if(fragmentLifecycleCallbacks != null){ fragmentLifecycleCallbacks.onStop(); }
	}

	@Override
	public void onResume(){
		super.onResume();
		if(fragmentLifecycleCallbacks != null){ fragmentLifecycleCallbacks.onResume(); }
	}

	@Override
	public void onPause(){
		super.onPause();
		if(fragmentLifecycleCallbacks != null){ fragmentLifecycleCallbacks.onPause(); }
	}

	@Override
	public void onAttach(Context context) {
		try {
			// A host that is not a FragmentNavigationCallbacks makes attachment fail with a
			// RuntimeException naming the activity class.
			this.fragmentNavigationCallbacks = (FragmentNavigationCallbacks) context;
		} catch (ClassCastException e) {
			throw new RuntimeException(getActivity().getClass().getSimpleName()
					+ " needs to implement FragmentNavigationCallbacks");
		}
		super.onAttach(context);
	}

	@Override
	public void onDetach(){
		fragmentNavigationCallbacks = null;
		super.onDetach();
	}

	@Override
	public void setResult(int resultCode, Bundle extras) {
		Intent intent = new Intent();
		intent.putExtras(extras);
		this.result = new Result(resultCode, intent);
	}

	@Override
	public void setResult(Result result) {
		this.result = result;
	}

	@Override
	public void deliverResult(Result result) {
		this.result = result;
		deliverResult();
	}

	@Override
	public void deliverResult() {
		// Without a result, or without a callback, nothing is delivered.
		if (result == null) return;
		if (resultCallback != null) {
			resultCallback.onResult(result);
		}
	}

	@Override
	public void closeFragment() {
		deliverResult();
		if(this.fragmentNavigationCallbacks != null)
			this.fragmentNavigationCallbacks.close(this);
	}

	@Override
	public void navigateTo(Navigator navigator) {
		if(this.fragmentNavigationCallbacks != null)
			this.fragmentNavigationCallbacks.navigateTo(navigator);
	}

	@Override
	public boolean canNavigateBack() {
		// Always allows back navigation; subclasses may override this to block it.
		return true;
	}
}
