/*
 * Stand-in for the ad-tracking SDK (an ad service, outside code, not served by any registry): a
 * plain replacement that writes each call to the log under the tag Tracking and sends nothing.
 */
package com.dmlt.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
	private static final String TAG = "Tracking";

	public static void init(Context context, String appKey, String aid, String cid, String channel, String subChannel,
			boolean debug) {
		Log.i(TAG, "init " + appKey + " " + aid + " " + cid + " " + channel + " " + subChannel + " " + debug);
	}

	public static void setRegister(String accountId) {
		Log.i(TAG, "setRegister " + accountId);
	}

	public static void setLogin(String accountId, String roleId) {
		Log.i(TAG, "setLogin " + accountId + " " + roleId);
	}

	public static void setCreateRole(String accountId, String roleId) {
		Log.i(TAG, "setCreateRole " + accountId + " " + roleId);
	}

	public static void setRoleUpLevel(String accountId, String roleId, int level) {
		Log.i(TAG, "setRoleUpLevel " + accountId + " " + roleId + " " + level);
	}

	public static void setRechargeEnd(String accountId, String roleId, String orderId, int goodsId, String goodsName,
			String currency, float amount) {
		Log.i(TAG, "setRechargeEnd " + accountId + " " + roleId + " " + orderId + " " + goodsId + " " + goodsName + " "
				+ currency + " " + amount);
	}
}
