/*
 * Stand-in for the Xiaomi game SDK (a sign-in and billing service, outside code, not served by
 * any registry): a callback type.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
	void finishLoginProcess(int code, MiAccountInfo account);
}
