/*
 * Stand-in for the U8 SDK framework's application class (outside code, not served by any
 * registry). It loads the SDK params and creates the IApplicationListener classes named by the
 * manifest meta-data U8_APPLICATION_LISTENERS (comma separated), then hands the application's
 * calls on to them.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class U8Application extends Application {
	private static final String TAG = "U8Application";
	private final List<IApplicationListener> listeners = new ArrayList<>();

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Log.i(TAG, "attachBaseContext " + base);
		U8SDK.getInstance().onAppAttach(this);
		try {
			Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
			String names = meta == null ? null : meta.getString("U8_APPLICATION_LISTENERS");
			if (names != null) {
				for (String name : names.split(",")) {
					listeners.add((IApplicationListener) Class.forName(name.trim()).newInstance());
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("application listeners cannot be created", e);
		}
		for (IApplicationListener listener : listeners) {
			listener.onProxyAttachBaseContext(base);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		for (IApplicationListener listener : listeners) {
			listener.onProxyCreate();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		for (IApplicationListener listener : listeners) {
			listener.onProxyConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		for (IApplicationListener listener : listeners) {
			listener.onTerminate();
		}
	}
}
