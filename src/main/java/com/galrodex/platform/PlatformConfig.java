package com.galrodex.platform;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.galrodex.utils.DodLog;

/**
 * Keeps the application's manifest meta-data, read once by Init.
 */
public class PlatformConfig {
	private static Bundle sMetaData = new Bundle();

	public static void Init(Activity activity) {
		try {
			ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			sMetaData = info.metaData != null ? info.metaData : new Bundle();
		} catch (PackageManager.NameNotFoundException e) {
			DodLog.e(DodLog.TAG, "no application info: " + e);
			sMetaData = new Bundle();
		}
	}

	/**
	 * Never null: an empty Bundle when the manifest has no meta-data.
	 */
	public static Bundle GetMetaData() {
		return sMetaData;
	}
}
