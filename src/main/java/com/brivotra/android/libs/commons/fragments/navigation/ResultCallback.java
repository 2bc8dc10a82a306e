/*
 * Receives the Result a CoreFragment delivers through deliverResult or closeFragment.
 */
package com.brivotra.android.libs.commons.fragments.navigation;

public interface ResultCallback {

	void onResult(Result result);

}
