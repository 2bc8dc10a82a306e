/*
 * Wraps common FragmentManager transactions so each call builds, fills and commits one
 * transaction. The replace and show helpers look up any fragment already holding the tag and
 * remove it in the same transaction as the add, so one tag maps to one fragment. The helpers
 * differ in using commit(), which throws once the host state has been saved, or
 * commitAllowingStateLoss(), which does not.
 */
package com.brivotra.android.libs.commons.fragments;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 *
 * The Class BaseFragmentUtilCompat.
 */
public class BaseFragmentUtilCompat {
	/** The Constant TAG. */
	public final static String TAG = "BaseFragmentUtilCompat";

	/**
	 * The lookup by tag sees only fragments from transactions already executed, since commit()
	 * only schedules the work.
	 */
	public static void replaceFragmentToLayout(int parentLayout,
			FragmentManager fm, Fragment fragment, String tag) {
		final FragmentTransaction ftt = fm.beginTransaction();
		Fragment temp = fm.findFragmentByTag(tag);
		if (temp != null) {
			ftt.remove(temp);
		}
		ftt.add(parentLayout, fragment, tag);
		ftt.commit();
	}

	/**
	 * Same as replaceFragmentToLayout, but commits with state loss allowed, so it can run after
	 * state is saved.
	 */
	public static void replaceFragmentToLayoutAllowStateLoss(int parentLayout,
															 FragmentManager fm, Fragment fragment, String tag) {
		final FragmentTransaction ftt = fm.beginTransaction();
		Fragment temp = fm.findFragmentByTag(tag);
		if (temp != null) {
			ftt.remove(temp);
		}
		ftt.add(parentLayout, fragment, tag);
		ftt.commitAllowingStateLoss();
	}

	/**
	 * When no fragment has the tag, an empty transaction is still committed.
	 */
	public static void removeFragment(FragmentManager fm, String tag) {
		final FragmentTransaction ftt = fm.beginTransaction();
		Fragment temp = fm.findFragmentByTag(tag);
		if (temp != null) {
			ftt.remove(temp);
		}
		ftt.commit();
	}

	public static void removeFragment(FragmentManager fm, Fragment temp) {
		final FragmentTransaction ftt = fm.beginTransaction();
		ftt.remove(temp);
		ftt.commit();
	}

	/**
	 * Add a single Fragment to the given layout
	 *
	 * @param targetView
	 * @param fm
	 * @param fragment
	 */
	public static void addFragmentToLayout(int targetView, FragmentManager fm,
			Fragment fragment, String tag) {
		final FragmentTransaction ftt = fm.beginTransaction();
		ftt.add(targetView, fragment, tag);
		ftt.commit();
	}

	/**
	 * A null manager makes this a no-op, and only a fragment that is currently added is removed.
	 */
	public static void removeDialogFragment(String tag, FragmentManager fm) {
		if (fm == null) {
			return;
		}
		final FragmentTransaction ftt = fm.beginTransaction();

		Fragment prev = fm.findFragmentByTag(tag);
		if (prev != null && prev.isAdded()) {
			ftt.remove(prev);
		}
		ftt.commitAllowingStateLoss();
	}

	/**
	 * Adding without a container id leaves the DialogFragment to show its own dialog window.
	 */
	public static void showDialogFragment(DialogFragment newDialog,
			String fragmentTag, FragmentManager fm) {
		final FragmentTransaction ftt = fm.beginTransaction();
		Fragment temp = fm.findFragmentByTag(fragmentTag);
		if (temp != null) {
			ftt.remove(temp);
		}
		ftt.add(newDialog, fragmentTag);
		ftt.commitAllowingStateLoss();
	}

	/**
	 * Hide fragment.
	 *
	 * @param fragment
	 *            the fragment
	 */
	public static void hideFragment(FragmentManager fm, Fragment fragment) {
		final FragmentTransaction ftt = fm.beginTransaction();
		ftt.hide(fragment);
		ftt.commit();
	}

	/**
	 * Show fragment.
	 *
	 * @param fragment
	 *            the fragment
	 */
	public static void showFragment(FragmentManager fm, Fragment fragment) {
		final FragmentTransaction ftt = fm.beginTransaction();
		ftt.show(fragment);
		ftt.commit();
	}
}
