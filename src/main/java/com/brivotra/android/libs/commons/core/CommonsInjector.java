/*
 * Holds one process-wide application Context, set through CommonsInitializer.init and read back
 * through context().
 */
package com.brivotra.android.libs.commons.core;

import android.content.Context;

public class CommonsInjector {

	static Context context;

	public static Context context() {
		return context;
	}

	static void setContext(Context context) {
		// Keeps the application context rather than the passed one.
		CommonsInjector.context = context.getApplicationContext();
	}

}
