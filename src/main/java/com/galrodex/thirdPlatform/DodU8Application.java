/*
 * Receives the U8 SDK's application-level callbacks through IApplicationListener; only creation
 * does anything, writing a debug log line, and the other three callbacks are empty.
 */
package com.galrodex.thirdPlatform;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.u8.sdk.IApplicationListener;

public class DodU8Application implements IApplicationListener {
	@Override
	public void onProxyCreate() {
		Log.d("GameApplication", "我是游戏的Application Oncreat方法");
	}

	@Override
	public void onProxyAttachBaseContext(Context base) {	
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onTerminate() {		
	}
}
