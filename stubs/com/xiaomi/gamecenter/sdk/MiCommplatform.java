/*
 * Stand-in for the Xiaomi game SDK (a sign-in and billing service, outside code, not served by
 * any registry): a plain replacement that answers without a Xiaomi account: logins are guest
 * logins and payments answer unpaid.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
	private static final String TAG = "MiCommplatform";
	/** Answer of miUniPay: unpaid (-18004). Only tests set it to 0 (paid). */
	static int payAnswerCode = -18004;
	private static MiCommplatform instance;
	private static MiAppInfo appInfo;

	public static void Init(Application application, MiAppInfo info, OnInitProcessListener listener) {
		Log.i(TAG, "Init " + info);
		appInfo = info;
		listener.finishInitProcess(new ArrayList<String>(), 0);
	}

	public static synchronized MiCommplatform getInstance() {
		if (instance == null) {
			instance = new MiCommplatform();
		}
		return instance;
	}

	public void requestPermission(Activity activity) {
		Log.i(TAG, "requestPermission " + activity);
	}

	public void onUserAgreed(Activity activity) {
		Log.i(TAG, "onUserAgreed " + activity);
	}

	/** A guest account: the same uid for this app, a new session id on each login. */
	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		Log.i(TAG, "miLogin " + activity);
		if (appInfo == null) {
			listener.finishLoginProcess(-102, null);
			return;
		}
		listener.finishLoginProcess(0, new MiAccountInfo("guest_" + appInfo.getAppId(), UUID.randomUUID().toString()));
	}

	public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
		Log.i(TAG, "miUniPay " + info + " answer " + payAnswerCode);
		listener.finishPayProcess(payAnswerCode);
	}

	public void submitRoleData(Activity activity, RoleData data) {
		Log.i(TAG, "submitRoleData " + data);
	}

	/** The player confirms the exit (10001). */
	public void miAppExit(Activity activity, OnExitListner listener) {
		Log.i(TAG, "miAppExit " + activity);
		listener.onExit(10001);
	}
}
