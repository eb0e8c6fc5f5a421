/*
 * One static switch, on by default, silences i and e together for every tag; Log writes at info
 * level under TAG.
 */
package com.galrodex.utils;

import android.util.Log;

/**
 * The SDK's log, written through android.util.Log while enabled.
 */
public class DodLog {
	public static final String TAG = "DodSdk";
	private static boolean sEnabled = true;

	public static void enableLog(boolean enable) {
		sEnabled = enable;
	}

	public static void Log(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (sEnabled) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (sEnabled) {
			Log.e(tag, msg);
		}
	}
}
