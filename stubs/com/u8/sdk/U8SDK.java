/*
 * Stand-in for the U8 SDK framework's U8SDK (outside code, not served by any registry). It keeps
 * the SDK params, the activity and the listener, creates the channel plugins from the plugin list
 * asset, and answers a channel login in place of the U8 login server.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class U8SDK {
	private static final String TAG = "U8SDK";
	private static final String PLUGIN_LIST = "u8_plugins.properties";
	private static U8SDK instance;

	private Application application;
	private Activity context;
	private SDKParams sdkParams;
	private IU8SDKListener listener;
	private final Map<String, Integer> userIds = new HashMap<>();

	public static synchronized U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	/** Called by U8Application when the application attaches. */
	void onAppAttach(Application app) {
		application = app;
		sdkParams = new SDKParams(app);
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public Activity getContext() {
		return context;
	}

	public Application getApplication() {
		return application;
	}

	public int getCurrChannel() {
		return sdkParams == null ? 0 : sdkParams.getInt("U8_Channel");
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	public void init(Activity activity) {
		Log.i(TAG, "init " + activity);
		context = activity;
		if (sdkParams == null) {
			sdkParams = new SDKParams(activity);
		}
		U8User.getInstance().init();
		U8Pay.getInstance().init();
	}

	/**
	 * Creates the plugin of this type that the plugin list names, through its (Activity)
	 * constructor; null when the list names none.
	 */
	public Object newPlugin(int type) {
		Properties plugins = new Properties();
		try (InputStream in = context.getAssets().open(PLUGIN_LIST)) {
			plugins.load(in);
			String name = plugins.getProperty(String.valueOf(type));
			if (name == null) {
				return null;
			}
			Log.i(TAG, "newPlugin " + type + " " + name);
			return Class.forName(name).getConstructor(Activity.class).newInstance(context);
		} catch (Exception e) {
			throw new IllegalStateException("plugin " + type + " cannot be created", e);
		}
	}

	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void onResult(int code, String msg) {
		Log.i(TAG, "onResult " + code + " " + msg);
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	public void onLogout() {
		Log.i(TAG, "onLogout");
		if (listener != null) {
			listener.onLogout();
		}
	}

	/**
	 * Hands the channel's login result on, then answers in place of the U8 login server: the user
	 * id given to this sid, the channel's token and a user name of channel id and sid.
	 */
	public void onLoginResult(String result) {
		Log.i(TAG, "onLoginResult " + result);
		if (listener == null) {
			return;
		}
		listener.onLoginResult(result);
		try {
			JSONObject json = new JSONObject(result);
			String sid = json.getString("sid");
			Integer userId = userIds.get(sid);
			if (userId == null) {
				userId = userIds.size() + 1;
				userIds.put(sid, userId);
			}
			listener.onAuthResult(new UToken(userId, json.getString("token"), getCurrChannel() + "_" + sid));
		} catch (Exception e) {
			Log.e(TAG, "login result not understood: " + e);
		}
	}

	public void onCreate() {
		Log.i(TAG, "onCreate");
	}

	public void onStart() {
		Log.i(TAG, "onStart");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onStop() {
		Log.i(TAG, "onStop");
	}

	public void onRestart() {
		Log.i(TAG, "onRestart");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		Log.i(TAG, "onConfigurationChanged " + newConfig);
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
	}
}
