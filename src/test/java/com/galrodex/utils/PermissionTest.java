/*
 * Checks which permissions get requested, and what happens when answers come back through
 * PlatformInterface.onRequestPermissionsResult. The Robolectric shadow's record of the last
 * request is compared by identity, so an unchanged record means no new request was made. A denial
 * counts as for good when the shadow package manager reports no rationale, its default, and then a
 * tip dialog leads to the app's settings page.
 */
package com.galrodex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.galrodex.platform.PlatformInterface;
import com.galrodex.platform.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runtime permission requests and their answers. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
	private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

	/**
	 * The shadow keeps only the latest request, so getting the same object back means nothing new
	 * was requested.
	 */
	private static PermissionsRequest lastRequest(TestGame game) {
		return shadowOf(game).getLastRequestedPermission();
	}

	@Test
	public void missingPermissionsAreRequested() {
		TestGame game = TestGame.start();
		// Starting the game must already have asked for the phone permission.
		assertArrayEquals(new String[]{PHONE}, lastRequest(game).requestedPermissions);

		shadowOf(game.getApplication()).grantPermissions(PHONE);
		// Of the two listed permissions, only the one not yet granted is requested.
		PlatformInterface.RequestPermissionList("[\"" + PHONE + "\",\"" + STORAGE + "\"]");
		assertArrayEquals(new String[]{STORAGE}, lastRequest(game).requestedPermissions);

		PermissionsRequest before = lastRequest(game);
		// A granted permission and a list that is not JSON must both request nothing.
		PlatformInterface.RequestPermission(PHONE);
		PlatformInterface.RequestPermissionList("not json");
		assertTrue(before == lastRequest(game));
	}

	@Test
	public void permissionDeniedForGoodShowsTheSettingsTip() {
		TestGame game = TestGame.start();
		XXPermissionHelper.ConstantRequestPermission(game, STORAGE);
		PermissionsRequest request = lastRequest(game);
		// No tip may show before the answer arrives.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		PlatformInterface.onRequestPermissionsResult(request.requestCode, new String[]{STORAGE},
				new int[]{PackageManager.PERMISSION_DENIED});
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) tip.findViewById(android.R.id.message)).getText().toString().contains("【存儲】"));
		// Clears the activities started so far, so the next one read is the one the tip's button
		// opens.
		shadowOf(game).clearNextStartedActivities();
		tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestGame.idle();
		Intent settings = shadowOf(game).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		// The settings page must be for this app's own package.
		assertEquals("package:com.abc.adgame.u8sdk", settings.getDataString());
	}

	@Test
	public void constantRequestAsksAgainAfterADenialThatIsNotForGood() {
		TestGame game = TestGame.start();
		// A rationale makes the denial one the user may still change, so the request is repeated
		// instead of showing the tip.
		shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
		XXPermissionHelper.ConstantRequestPermission(game, STORAGE);
		PermissionsRequest first = lastRequest(game);
		PlatformInterface.onRequestPermissionsResult(first.requestCode, new String[]{STORAGE},
				new int[]{PackageManager.PERMISSION_DENIED});
		PermissionsRequest again = lastRequest(game);
		assertNotSame(first, again);
		assertArrayEquals(new String[]{STORAGE}, again.requestedPermissions);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		PlatformInterface.onRequestPermissionsResult(again.requestCode, new String[]{STORAGE},
				new int[]{PackageManager.PERMISSION_GRANTED});
		// Once granted, no further request or tip follows.
		assertTrue(again == lastRequest(game));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
