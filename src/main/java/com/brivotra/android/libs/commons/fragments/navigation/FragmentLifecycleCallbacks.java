package com.brivotra.android.libs.commons.fragments.navigation;

/**
 * Told by a CoreFragment when its view is created or destroyed and when it starts, resumes, pauses
 * and stops.
 */
public interface FragmentLifecycleCallbacks {

	void onCreateView();

	void onDestroyView();

	void onStart();

	void onStop();

	void onResume();

	void onPause();

}
