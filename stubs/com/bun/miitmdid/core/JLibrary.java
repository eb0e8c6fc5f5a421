/*
 * Stand-in for the device-id library (outside code, not served by any registry): a plain
 * replacement that writes each call to the log under the tag JLibrary.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {
	public static void InitEntry(Context context) {
		Log.i("JLibrary", "InitEntry " + context);
	}
}
