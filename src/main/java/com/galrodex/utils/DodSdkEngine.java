package com.galrodex.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The SDK's background thread; PlatformInterface.init starts it.
 */
public class DodSdkEngine {
	private static DodSdkEngine sInstance;
	private static Handler sApiHandler;

	public static synchronized DodSdkEngine getInstance() {
		if (sInstance == null) {
			sInstance = new DodSdkEngine();
		}
		return sInstance;
	}

	/**
	 * Starts the thread once; later calls keep it.
	 */
	public synchronized void start() {
		if (sApiHandler == null) {
			HandlerThread thread = new HandlerThread("DodSdkEngine");
			thread.start();
			sApiHandler = new Handler(thread.getLooper());
		}
	}

	/**
	 * Null before start.
	 */
	public static Handler getDodApiHandler() {
		return sApiHandler;
	}
}
