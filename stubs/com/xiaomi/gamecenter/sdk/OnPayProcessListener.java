/*
 * Stand-in for the Xiaomi game SDK (a sign-in and billing service, outside code, not served by
 * any registry): a callback type.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
