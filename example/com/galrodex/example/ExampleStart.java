package com.galrodex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.galrodex.platform.PlatformInterface;
import com.galrodex.privacy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (not one of the suite's tests): runs ExampleActivity under Robolectric, agrees to
 * the privacy dialog, logs in as the game would and prints what the game receives and the log.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {
	@Test
	public void start() {
		Robolectric.buildActivity(ExampleActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("example: tapping agree on the privacy dialog");
		dialog.getWindow().findViewById(R.id.tv_agree).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("example: channel " + PlatformInterface.getChannelName() + ", calling doSdkLogin");
		PlatformInterface.doSdkLogin();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
