/*
 * Consent gates start-up: PlatformInterface.init runs only from the privacy dialog's agree
 * callback, with this activity passed in as the game's player. Every lifecycle call is forwarded
 * to PlatformInterface whether or not the player agreed. Calls that bring the activity up run
 * super first and then the platform; pause, stop, destroy and back press run the platform first
 * and super after.
 */
package com.galrodex.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.galrodex.platform.PlatformInterface;
import com.galrodex.privacy.DodPrivacyCallback;
import com.galrodex.privacy.impl.PrivacyImpl;
import com.galrodex.utilities.IUnityPlayer;

/**
 * Does the Unity game's part and no more: asks for privacy consent, starts PlatformInterface,
 * forwards its lifecycle to it and prints what the game receives.
 */
public class ExampleActivity extends Activity implements IUnityPlayer {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate, so the platform gets the context before the privacy dialog is even
		// shown.
		PlatformInterface.attachBaseContext(base);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// savedInstanceState is final so the callback can pass the bundle on whenever the player
		// agrees, which may be well after onCreate has returned.
		new PrivacyImpl().Init(this, new DodPrivacyCallback() {
			@Override
			public void agree() {
				PlatformInterface.SetListener("GameListener");
				// Passes this activity, which implements IUnityPlayer, together with the same
				// listener name just given to SetListener.
				PlatformInterface.init(ExampleActivity.this, "GameListener", savedInstanceState);
			}

			@Override
			public void cancel() {
				// Declining only prints; init is never called in this case.
				System.out.println("game: privacy declined");
			}
		});
	}

	@Override
	public Activity GetGameActivity() {
		return this;
	}

	@Override
	public void UnitySendMessage(String gameObject, String method, String message) {
		// Prints each message in the form gameObject.method(message) rather than delivering it to
		// a Unity object.
		System.out.println("game: " + gameObject + "." + method + "(" + message + ")");
	}

	@Override
	protected void onStart() {
		super.onStart();
		PlatformInterface.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformInterface.onResume();
	}

	@Override
	protected void onPause() {
		PlatformInterface.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		PlatformInterface.onStop();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PlatformInterface.onRestart();
	}

	@Override
	protected void onDestroy() {
		PlatformInterface.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PlatformInterface.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PlatformInterface.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PlatformInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		PlatformInterface.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PlatformInterface.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// The platform sees the back press first; super then does the default back handling, which
		// finishes the activity.
		PlatformInterface.onBackPressed();
		super.onBackPressed();
	}
}
