/*
 * Stand-in for TalkingData game analytics (outside code, not served by any registry): a plain
 * replacement that writes each call to the log under the tag TalkingData and sends nothing.
 */
package com.tendcloud.tenddata;

import android.util.Log;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class TalkingDataGA {
	static final String TAG = "TalkingData";

	public static void init(Context context, String appId, String channel) {
		Log.i(TAG, "init " + appId + " " + channel);
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause " + activity);
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume " + activity);
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		Log.i(TAG, "onEvent " + eventId + " " + eventData);
	}
}
