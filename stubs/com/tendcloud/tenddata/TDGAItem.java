/*
 * Stand-in for TalkingData game analytics (outside code, not served by any registry): a plain
 * replacement that writes each call to the log under the tag TalkingData and sends nothing.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
	public static void onPurchase(String item, int number, double price) {
		Log.i(TalkingDataGA.TAG, "item onPurchase " + item + " " + number + " " + price);
	}

	public static void onUse(String item, int number) {
		Log.i(TalkingDataGA.TAG, "item onUse " + item + " " + number);
	}
}
