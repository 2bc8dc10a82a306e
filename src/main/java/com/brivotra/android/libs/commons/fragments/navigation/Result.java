/*
 * Pairs a result code with an Intent, as CoreFragment stores it and hands it to a ResultCallback;
 * isOk compares the code to Activity.RESULT_OK.
 */
package com.brivotra.android.libs.commons.fragments.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Result {

	int resultCode;
	Intent intent;

	public Result(int resultCode, Intent intent) {
		this.resultCode = resultCode;
		this.intent = intent;
	}

	public Bundle getExtras() {
		Bundle extras = intent.getExtras();
		// Falls back to a fresh empty Bundle so callers never receive null extras.
		return extras == null ? new Bundle() : extras;
	}

	public boolean isOk() {
		return resultCode == Activity.RESULT_OK;
	}

	public int getResultCode() {
		return resultCode;
	}

	public Intent getIntent() {
		return intent;
	}
}
