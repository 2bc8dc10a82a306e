/*
 * Entry point that hands a Context to CommonsInjector, which keeps its application context.
 */
package com.brivotra.android.libs.commons.core;

import android.content.Context;

public class CommonsInitializer {

	public static void init(Context context) {
		CommonsInjector.setContext(context);
	}

}
