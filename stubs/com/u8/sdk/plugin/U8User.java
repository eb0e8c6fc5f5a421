/*
 * Stand-in for the U8 SDK framework's U8User (outside code, not served by any registry): hands
 * each call on to the channel's user plugin, and does nothing while there is none.
 */
package com.u8.sdk.plugin;

import android.util.Log;

import com.u8.sdk.Constants;
import com.u8.sdk.IUser;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;

public class U8User {
	private static final String TAG = "U8User";
	private static U8User instance;
	private IUser userPlugin;

	public static synchronized U8User getInstance() {
		if (instance == null) {
			instance = new U8User();
		}
		return instance;
	}

	public void init() {
		userPlugin = (IUser) U8SDK.getInstance().newPlugin(Constants.PLUGIN_TYPE_USER);
	}

	public boolean isSupport(String method) {
		return userPlugin != null && userPlugin.isSupportMethod(method);
	}

	public void login() {
		Log.i(TAG, "login");
		if (userPlugin != null) {
			userPlugin.login();
		}
	}

	public void logout() {
		Log.i(TAG, "logout");
		if (userPlugin != null) {
			userPlugin.logout();
		}
	}

	public void exit() {
		Log.i(TAG, "exit");
		if (userPlugin != null) {
			userPlugin.exit();
		}
	}

	public void submitExtraData(UserExtraData extraData) {
		Log.i(TAG, "submitExtraData " + extraData);
		if (userPlugin != null) {
			userPlugin.submitExtraData(extraData);
		}
	}
}
