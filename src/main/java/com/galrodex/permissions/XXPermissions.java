/*
 * Asks for whichever requested permissions are not yet granted and reports the outcome to an
 * OnPermission. request sorts the list into granted and missing; with nothing missing it answers
 * at once with isAll true and asks nothing. Otherwise it registers a one-shot ActivityLifeCirleMgr
 * listener keyed by a fresh request code and then calls requestPermissions. That listener merges
 * the answer into the granted list and, under constantRequest, asks again for denials that may
 * still be asked.
 */
package com.galrodex.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.galrodex.platform.ActivityLifeCirleMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission request. Missing permissions are requested from the activity; the answer
 * comes back through ActivityLifeCirleMgr when the game forwards onRequestPermissionsResult.
 */
public final class XXPermissions {
	/**
	 * Shared by all instances and pre-incremented per request, so the first code used is 0x4001.
	 */
	private static int sRequestCode = 0x4000;

	private final Activity mActivity;
	private final List<String> mPermissions = new ArrayList<>();
	private boolean mConstant;

	private XXPermissions(Activity activity) {
		mActivity = activity;
	}

	public static XXPermissions with(Activity activity) {
		return new XXPermissions(activity);
	}

	public XXPermissions permission(String... permissions) {
		mPermissions.addAll(Arrays.asList(permissions));
		return this;
	}

	/**
	 * A denial that is not for good asks again.
	 */
	public XXPermissions constantRequest() {
		mConstant = true;
		return this;
	}

	public void request(final OnPermission callback) {
		final List<String> granted = new ArrayList<>();
		List<String> missing = new ArrayList<>();
		for (String permission : mPermissions) {
			if (mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
				granted.add(permission);
			} else {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			callback.hasPermission(granted, true);
			return;
		}

		final int requestCode = ++sRequestCode;
		ActivityLifeCirleMgr.getInstance().register(new ActivityLifeCirleMgr.Listener() {
			@Override
			public void onRequestPermissionsResult(int request, String[] permissions, int[] results) {
				// Results for other requests are ignored, and this listener stays registered.
				if (request != requestCode) {
					return;
				}
				ActivityLifeCirleMgr.getInstance().unregister(this);
				List<String> denied = new ArrayList<>();
				boolean quick = false;
				for (int i = 0; i < permissions.length; i++) {
					if (results[i] == PackageManager.PERMISSION_GRANTED) {
						granted.add(permissions[i]);
					} else {
						denied.add(permissions[i]);
						// After a denial, having no rationale to show means the user chose not to
						// be asked again; one such permission makes quick true.
						quick |= !mActivity.shouldShowRequestPermissionRationale(permissions[i]);
					}
				}
				if (!granted.isEmpty()) {
					// granted also holds permissions held before asking: asking for A (held), B
					// and C, with B allowed and C denied, gives hasPermission([A, B], false) and
					// then either a retry or noPermission([C], quick).
					callback.hasPermission(granted, denied.isEmpty());
				}
				if (denied.isEmpty()) {
					return;
				}
				if (mConstant && !quick) {
					// The retry asks only for the denied ones and reuses the callback, so its
					// hasPermission lists only newly granted permissions.
					with(mActivity).constantRequest().permission(denied.toArray(new String[0])).request(callback);
				} else {
					callback.noPermission(denied, quick);
				}
			}
		});
		mActivity.requestPermissions(missing.toArray(new String[0]), requestCode);
	}

	/**
	 * Opens this app's page in the system settings.
	 */
	public static void gotoPermissionSettings(Activity activity) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
	}
}
