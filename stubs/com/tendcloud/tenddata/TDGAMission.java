/*
 * Stand-in for TalkingData game analytics (outside code, not served by any registry): a plain
 * replacement that writes each call to the log under the tag TalkingData and sends nothing.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {
	public static void onBegin(String missionId) {
		Log.i(TalkingDataGA.TAG, "mission onBegin " + missionId);
	}

	public static void onCompleted(String missionId) {
		Log.i(TalkingDataGA.TAG, "mission onCompleted " + missionId);
	}

	public static void onFailed(String missionId, String cause) {
		Log.i(TalkingDataGA.TAG, "mission onFailed " + missionId + " " + cause);
	}
}
