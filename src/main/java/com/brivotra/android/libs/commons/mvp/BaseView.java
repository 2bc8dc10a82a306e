package com.brivotra.android.libs.commons.mvp;

/**
 * Simple marker interface to make the intent a bit more clear.
 */
public interface BaseView {
	
}
