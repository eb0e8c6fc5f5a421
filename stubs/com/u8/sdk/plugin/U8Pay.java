/*
 * Stand-in for the U8 SDK framework's U8Pay (outside code, not served by any registry): hands a
 * payment on to the channel's pay plugin, and does nothing while there is none.
 */
package com.u8.sdk.plugin;

import android.util.Log;

import com.u8.sdk.Constants;
import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;

public class U8Pay {
	private static final String TAG = "U8Pay";
	private static U8Pay instance;
	private IPay payPlugin;

	public static synchronized U8Pay getInstance() {
		if (instance == null) {
			instance = new U8Pay();
		}
		return instance;
	}

	public void init() {
		payPlugin = (IPay) U8SDK.getInstance().newPlugin(Constants.PLUGIN_TYPE_PAY);
	}

	public void pay(PayParams data) {
		Log.i(TAG, "pay " + data);
		if (payPlugin != null) {
			payPlugin.pay(data);
		}
	}
}
