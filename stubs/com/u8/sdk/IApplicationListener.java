/*
 * Stand-in for the U8 SDK framework's application listener (outside code, not served by any
 * registry); U8Application calls it.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
	void onProxyCreate();

	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration newConfig);

	void onTerminate();
}
