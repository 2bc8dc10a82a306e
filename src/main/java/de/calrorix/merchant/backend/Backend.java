/*
 * Keeps the feature toggles in a static field and mirrors them to a cache file. loadEnvironment
 * fills the field from that file and removes an older cache file. storeFeatureToggles replaces the
 * field, then rewrites or deletes the file.
 */
package de.calrorix.merchant.backend;

import android.content.Context;

import com.brivotra.api.v0.domain.FeatureToggles;

import de.calrorix.merchant.helpers.DataStorageHelper;

public class Backend {

	public static final String CACHE_FEATURETOGGLE_FILE = "featuretogglesv2";

	private static FeatureToggles featureToggles;


	public static void loadEnvironment(Context context) {
		featureToggles = readFeatureTogglesFromFileSystem(context);
		deleteRedundantCacheFiles(context);
	}

	private static void deleteRedundantCacheFiles(Context context) {
		// Cleanup legacy files
		context.deleteFile("featuretoggles");
	}


	public static void storeFeatureToggles(Context context, FeatureToggles newFeatureToggles) {
		featureToggles = newFeatureToggles;
		// The field is set first, so null or empty toggles also replace the old value. Deleting
		// the file then stops a later loadEnvironment from reading back toggles that were cleared.
		if (newFeatureToggles == null || newFeatureToggles.isEmpty()) {
			// If the feature-toggles are removed, then also remove the cache
			context.deleteFile(CACHE_FEATURETOGGLE_FILE);
		} else {
			DataStorageHelper.storeSerializableObjectToFileSystem(context, CACHE_FEATURETOGGLE_FILE, featureToggles);
		}
	}

	public static FeatureToggles readFeatureTogglesFromFileSystem(Context context) {
		return (FeatureToggles) DataStorageHelper.readSerializableObjectFromFileSystem(context, CACHE_FEATURETOGGLE_FILE);
	}
}
