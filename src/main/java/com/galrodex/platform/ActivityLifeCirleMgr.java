/*
 * A lazily created singleton keeps an ordered list of listeners. register, unregister and the
 * snapshot taken by listeners() share the instance lock, and each dispatch method walks its
 * snapshot outside the lock, calling listeners in registration order. Listener methods default to
 * doing nothing, so a subscriber overrides only the calls it needs; there is no back-press call to
 * hear.
 */
package com.galrodex.platform;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the game activity's lifecycle calls, forwarded by PlatformInterface, on to the listeners
 * registered with it.
 */
public class ActivityLifeCirleMgr {

	/**
	 * Does nothing for each call until a listener overrides it.
	 */
	public static abstract class Listener {
		public void attachBaseContext(Context base) {}
		public void onNewIntent(Intent intent) {}
		public void onRequestPermissionsResult(int request, String[] permissions, int[] results) {}
		public void onActivityResult(int requestCode, int resultCode, Intent data) {}
		public void onDestroy() {}
		public void onSaveInstanceState(Bundle outState) {}
		public void onPause() {}
		public void onResume() {}
		public void onRestart() {}
		public void onStart() {}
		public void onStop() {}
		public void onConfigurationChanged(Configuration newConfig) {}
	}

	private static ActivityLifeCirleMgr sInstance;
	private final List<Listener> mListeners = new ArrayList<>();

	/**
	 * Synchronized on the class, so two threads asking at the same time still get one instance.
	 */
	public static synchronized ActivityLifeCirleMgr getInstance() {
		if (sInstance == null) {
			sInstance = new ActivityLifeCirleMgr();
		}
		return sInstance;
	}

	public synchronized void register(Listener listener) {
		// No duplicate check: a listener registered twice hears each call twice.
		mListeners.add(listener);
	}

	public synchronized void unregister(Listener listener) {
		// Removes one occurrence, and does nothing for a listener that is not registered.
		mListeners.remove(listener);
	}

	/**
	 * A copy, so a listener may unregister while a call is handed on.
	 */
	private synchronized List<Listener> listeners() {
		return new ArrayList<>(mListeners);
	}

	public void attachBaseContext(Context base) {
		// A listener added during a dispatch is not called in that round, and one removed during
		// it is still called. So the retry listener that XXPermissions registers from inside
		// onRequestPermissionsResult does not receive the result that caused it.
		for (Listener l : listeners()) l.attachBaseContext(base);
	}

	public void onNewIntent(Intent intent) {
		for (Listener l : listeners()) l.onNewIntent(intent);
	}

	public void onRequestPermissionsResult(int request, String[] permissions, int[] results) {
		for (Listener l : listeners()) l.onRequestPermissionsResult(request, permissions, results);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (Listener l : listeners()) l.onActivityResult(requestCode, resultCode, data);
	}

	public void onDestroy() {
		for (Listener l : listeners()) l.onDestroy();
	}

	public void onSaveInstanceState(Bundle outState) {
		for (Listener l : listeners()) l.onSaveInstanceState(outState);
	}

	public void onPause() {
		for (Listener l : listeners()) l.onPause();
	}

	public void onResume() {
		for (Listener l : listeners()) l.onResume();
	}

	public void onRestart() {
		for (Listener l : listeners()) l.onRestart();
	}

	public void onStart() {
		for (Listener l : listeners()) l.onStart();
	}

	public void onStop() {
		for (Listener l : listeners()) l.onStop();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		for (Listener l : listeners()) l.onConfigurationChanged(newConfig);
	}
}
