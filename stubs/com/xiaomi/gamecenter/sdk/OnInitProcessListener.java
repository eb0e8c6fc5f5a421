/*
 * Stand-in for the Xiaomi game SDK (a sign-in and billing service, outside code, not served by
 * any registry): a callback type.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
	void finishInitProcess(List<String> loginMethods, int gameConfig);

	void onMiSplashEnd();
}
