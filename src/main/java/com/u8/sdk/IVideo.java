/*
 * Plugin contract, type 9, for showing a rewarded video ad for a placement id.
 */
package com.u8.sdk;

import android.content.Context;

public interface IVideo extends IPlugin {
	int PLUGIN_TYPE = 9;
	void showRewardVideoAd(Context context, String sPlacementId);
}
