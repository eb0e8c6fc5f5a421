/*
 * Stand-in for the Xiaomi game SDK (a sign-in and billing service, outside code, not served by
 * any registry): the game's app id and key.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
	private String appId;
	private String appKey;

	public String getAppId() { return appId; }
	public void setAppId(String appId) { this.appId = appId; }
	public void setAppKey(String appKey) { this.appKey = appKey; }

	@Override
	public String toString() {
		return "MiAppInfo{appId=" + appId + ", appKey=" + appKey + "}";
	}
}
